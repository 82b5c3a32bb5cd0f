// Stand-in for the vendor SDK's resource helpers on views.
package com.calverex.smart.common.ktx

import android.view.View
import androidx.core.content.ContextCompat

fun View.getResColor(id: Int): Int = ContextCompat.getColor(context, id)

fun View.getResDimen(id: Int): Int = resources.getDimensionPixelSize(id)
