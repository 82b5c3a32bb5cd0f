// Stand-in for the vendor SDK's resource helpers on views.
package com.calverex.smart.common.ktx

import android.view.View
import androidx.core.content.ContextCompat

fun View.getResColor(id: Int): Int = ContextCompat.getColor(context, id)

fun View.getResDimen(id: Int): Float = resources.getDimension(id)

fun Int.getResColor(): Int = ContextCompat.getColor(com.calverex.smart.api.MicroContext.getApplication(), this)

fun Int.getResDimen(): Float = com.calverex.smart.api.MicroContext.getApplication().resources.getDimension(this)
