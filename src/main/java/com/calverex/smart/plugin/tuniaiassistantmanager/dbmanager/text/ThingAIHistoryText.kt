package com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One message of an AI assistant chat. */
@Entity(tableName = "ai_history_text")
data class ThingAIHistoryText(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: String,
    val role: String,
    val content: String,
    val time: Long,
    val extra: String? = null,
    val options: String? = null
)
