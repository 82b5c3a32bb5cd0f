/*
 * The interface declares the chat table's two operations: inserting a message and reading one
 * session's messages in ascending time order.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ThingAIHistoryDao {
    @Insert
    fun insert(text: ThingAIHistoryText): Long

    @Query("SELECT * FROM ai_history_text WHERE sessionId = :sessionId ORDER BY time")
    fun getHistory(sessionId: String): List<ThingAIHistoryText>
}
