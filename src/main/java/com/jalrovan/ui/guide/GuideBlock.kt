/*
 * Defines the closed set of content block kinds that guide content is built from.
 */
package com.jalrovan.ui.guide

import android.content.Context

sealed interface GuideBlock {
    /**
     * Running an action needs a Context from the caller.
     */
    data class Action(val label: String, val run: (Context) -> Unit) : GuideBlock
    data class Bullets(val items: List<String>) : GuideBlock
    data class Note(val text: String) : GuideBlock
    data class Steps(val items: List<String>) : GuideBlock
}
