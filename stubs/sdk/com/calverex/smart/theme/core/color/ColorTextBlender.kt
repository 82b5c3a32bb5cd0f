// Stand-in for the vendor theme core's text colours on a background: the N1 text colour that stays readable on it.
package com.calverex.smart.theme.core.color

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** A background more than half transparent shows the light page under it. */
class ColorTextBlender(background: Int) {
    val n1: Int = if (Color.alpha(background) < 0x80 || ColorUtils.calculateLuminance(background) > 0.5) {
        0xE6000000.toInt()
    } else {
        Color.WHITE
    }
}
