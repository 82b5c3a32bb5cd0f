package com.calverex.smart.uibizcomponents.personalinfocard.bean

import android.content.Context
import android.graphics.Color
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils
import com.calverex.smart.utils.ThingDimenUtils

/** The personal rows' look, as the component config's "feature" gives it (colour, corner and dimension expressions). */
class ThingPersonalCardFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var backgroundColor: String? = null
    var cornerRadius: String? = null
    var minWidth: Int = 0
    var padMinWidth: Int = 0
    var sectionSpace: String? = null
    var padding: String? = null
    var itemSpace: String? = null
    var padItemSpace: String? = null
    var isNoColorFilter: Boolean = false

    fun getPadding(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padding ?: "0")

    fun getSectionSpace(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(sectionSpace ?: "0")

    /** backgroundColor as a colour: "#..." is that colour, "@Color(B6)" the theme's thing_theme_color_b6; else none (0). */
    fun getBackgroundColor(context: Context): Int {
        val color = backgroundColor ?: return 0
        if (color.startsWith("#")) return Color.parseColor(color)
        val token = Regex("@Color\\((\\w+)\\)").matchEntire(color)?.groupValues?.get(1) ?: return 0
        val id = context.resources.getIdentifier("thing_theme_color_${token.lowercase()}", "color", context.packageName)
        return if (id == 0) 0 else context.getColor(id)
    }

    /** cornerRadius in dp, as the corner helper reads it. */
    fun getCornerRadius(context: Context): Float = ThingDimenUtils.getCorner(cornerRadius ?: "0")
}
