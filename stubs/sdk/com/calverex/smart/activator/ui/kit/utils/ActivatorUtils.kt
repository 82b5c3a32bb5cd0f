// Stand-in for the vendor activator kit's helpers: app strings, the package name and the Thread gateway picker.
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import com.calverex.smart.api.MicroContext

fun getString(resId: Int): String = MicroContext.getApplication().getString(resId)

fun getPackageName(context: Context): String = context.packageName

/** Picks a Thread gateway of the home; the simulated homes have none, which is error 3054. */
fun showThreadGatewayList(context: Context, onChoose: (String) -> Unit, onError: (String) -> Unit, onCancel: () -> Unit) {
    onError("3054")
}
