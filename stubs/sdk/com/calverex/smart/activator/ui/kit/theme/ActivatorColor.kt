// Stand-in for the vendor activator kit's theme colour.
package com.calverex.smart.activator.ui.kit.theme

import android.content.Context
import android.graphics.Color

fun getActivatorColor(context: Context): Int = context.resources.getColor(com.calverex.smart.theme.R.color.thing_theme_color_m1_n1, null)

fun isDarkActivatorColor(context: Context): Boolean = Color.luminance(getActivatorColor(context)) < 0.5f
