// Stand-in for the vendor scene module's UI helpers: unit conversion, bar sizes, click debounce and tip dialogs.
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum

object UIUtil {
    private const val CLICK_INTERVAL_MS = 500L

    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    fun getNavigationBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    fun preventRepeatedClick(view: View, onClick: (View?) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= CLICK_INTERVAL_MS) {
                last = now
                onClick(it)
            }
        }
    }

    fun showToast(context: Context, message: String, style: ThingCommonToastStyleEnum) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showTintDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
