// Stand-in for the vendor scene home's toolbar fitter: narrows the home name so it does not run under the menus.
package com.calverex.smart.scene.home.widget

import android.view.View
import android.view.ViewTreeObserver

class SceneFamilyNameAdjustor(
    private val nameView: View,
    private val others: List<View>,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val limit = others.filter { it.visibility == View.VISIBLE && it.width > 0 }.minOfOrNull { it.left } ?: return true
        if (nameView.right <= limit) return true
        nameView.layoutParams = nameView.layoutParams.apply { width = (limit - nameView.left).coerceAtLeast(0) }
        return false
    }
}
