package com.calverex.smart.uibizcomponents.utils

import android.content.res.Resources

object UIBizComponentUtils {
    /** A dimension in dp (a number, or a sum/difference of numbers) in px. */
    @JvmStatic
    fun calculateDimenExpressionPixel(expression: String): Float {
        val dp = Regex("[+-]?\\s*[0-9.]+").findAll(expression)
            .sumOf { it.value.replace(" ", "").toDouble() }
        return (dp * Resources.getSystem().displayMetrics.density).toFloat()
    }
}
