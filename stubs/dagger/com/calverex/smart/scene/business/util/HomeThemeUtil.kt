// Stand-in for the vendor scene module's home theme access: the theme style service, if one is registered.
package com.calverex.smart.scene.business.util

import android.view.View
import com.calverex.smart.common.ktx.serviceOf

object HomeThemeUtil {
    interface StyleService {
        fun applyTheme(view: View, key: String, transformer: Any? = null)

        fun initSystemBarColor(key: String, transformer: Any)

        fun initSystemBarColor(key: String, color: Int)
    }

    fun getStyleService(): StyleService? = serviceOf<StyleService>()
}
