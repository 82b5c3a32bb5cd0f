package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Schema steps of the chat database: 1 -> 2 adds a message's extra data, 2 -> 3 its answer options. */
object DataBaseMigration {
    @JvmField
    val db_migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `ai_history_text` ADD COLUMN `extra` TEXT")
        }
    }

    @JvmField
    val db_options_migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `ai_history_text` ADD COLUMN `options` TEXT")
        }
    }
}
