/*
 * Maps a Boolean choice to the text Above or Below for display.
 */
package com.jalrovan.ui.scenes

internal object AboveLabel : (Boolean) -> String {
    override fun invoke(isAbove: Boolean): String =
        if (isAbove) "Above" else "Below"
}
