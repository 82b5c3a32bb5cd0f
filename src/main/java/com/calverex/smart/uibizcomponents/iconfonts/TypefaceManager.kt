package com.calverex.smart.uibizcomponents.iconfonts

import android.content.Context
import android.graphics.Typeface

/** The icon fonts by style: none ships, so no style has a typeface and views keep their own. */
class TypefaceManager private constructor() {
    fun getTypeface(style: String?): Typeface? = null

    companion object {
        private val INSTANCE = TypefaceManager()

        @JvmStatic
        fun instance(context: Context): TypefaceManager = INSTANCE
    }
}
