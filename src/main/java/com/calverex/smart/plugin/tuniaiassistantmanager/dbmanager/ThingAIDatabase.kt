/*
 * Room database that provides a ThingAIHistoryDao through textDao. It keeps one cached instance
 * whose file name is built from Utils.getUserIdMD5(). When that value changes, the next
 * getDatabase call builds and caches a database for the new name.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistoryDao
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils

abstract class ThingAIDatabase : RoomDatabase() {

    abstract fun textDao(): ThingAIHistoryDao

    companion object {
        /**
         * Volatile so that an instance assigned inside the lock is visible to the lock-free check
         * at the top of getDatabase.
         */
        @Volatile
        private var INSTANCE: ThingAIDatabase? = null

        /**
         * Returns the cached INSTANCE when it is set for the current user's database file;
         * otherwise builds one under the companion's lock and caches it.
         */
        fun getDatabase(context: Context): ThingAIDatabase {
            // Recomputed on every call, so the cached instance is reused only while its
            // databaseName still equals this string.
            val name = "ai_database_chat_" + Utils.getUserIdMD5()
            // Fast path: a matching instance is returned without taking the lock.
            INSTANCE?.takeIf { it.openHelper.databaseName == name }?.let { return it }
            return synchronized(this) {
                // Rechecked under the lock, because another thread may have built the same
                // database while this one was waiting.
                INSTANCE?.takeIf { it.openHelper.databaseName == name } ?: run {
                    val instance = Room.databaseBuilder(
                        context,
                        ThingAIDatabase::class.java,
                        name
                    )
                        .addMigrations(DataBaseMigration.db_migration)
                        .addMigrations(DataBaseMigration.db_options_migration)
                        .build()
                    // Replaces any instance for a different name. That older instance is not
                    // closed here.
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
