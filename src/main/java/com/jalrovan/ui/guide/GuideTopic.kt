package com.jalrovan.ui.guide

/**
 * One guide topic: its id, group, title, subtitle and content blocks.
 */
private data class GuideTopic(
    val id: String,
    val group: String,
    val title: String,
    val subtitle: String,
    val blocks: List<GuideBlock>,
    /** Optional highlight text; null when the topic has none. */
    val highlight: String? = null,
)
