package com.calverex.smart.uibizcomponents.utils

import android.content.res.Resources
import com.calverex.smart.theme.ThingTheme

object UIBizComponentUtils {
    /** A dimension in dp (a sum/difference of numbers and theme tokens, "0.5I7" half a token) in px. */
    @JvmStatic
    fun calculateDimenExpressionPixel(expression: String): Float {
        val dp = Regex("([+-]?)\\s*([0-9.]*)([A-Z]+[0-9]+(?:\\.h)?)?").findAll(expression).map { it.destructured }
            .filter { (_, number, token) -> number + token != "" }
            .sumOf { (sign, number, token) ->
                (sign + number.ifEmpty { "1" }).toDouble() * (if (token == "") 1f else ThingTheme.DIMENS.getValue(token))
            }
        return (dp * Resources.getSystem().displayMetrics.density).toFloat()
    }
}
