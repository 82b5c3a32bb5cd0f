/*
 * Adjusts subviews of the home device card at run time by locating them through SubComponent keys,
 * widening them to a configured minimum and enlarging their tap targets.
 */
package com.calverex.smart.uibizcomponents.home.devicecard

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.util.AppUtil
import com.calverex.smart.uibizcomponents.basecontainer.annotation.SubComponent
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean

/**
 * Searches only fields declared on the view's own class and returns the first View-typed field
 * whose annotation key equals name, or null if none matches.
 */
internal fun getViewByCode(any: View, name: String): View? {
    val fields = any.javaClass.declaredFields
    fields.let {
        for (field in it) {
            if (View::class.java.isAssignableFrom(field.type)
                && field.isAnnotationPresent(
                    SubComponent::class.java
                )
            ) {
                field.getAnnotation(SubComponent::class.java)?.let { subComponent ->
                    if (subComponent.key == name) {
                        field.isAccessible = true
                        return field.get(any) as View
                    }
                }
            }
        }
    }
    return null
}

internal fun adjustMinWidth(view: View, uiBean: HomeDeviceGridCardFeatureBean) {

    // PAD 适配
    val minWidth = if (AppUtil.isPad()) {
        // On a pad, padMinWidth wins, then minWidth, then 0; elsewhere only minWidth or 0 is used.
        uiBean.padMinWidth ?: uiBean.minWidth ?: 0
    } else {
        uiBean.minWidth ?: 0
    }

    val px = ThingThemeUtil.dp2px(view.context, minWidth)
    // The width only ever grows; before the first measure, measuredWidth is 0, so any positive
    // minimum is applied.
    if (px > view.measuredWidth) {
        view.layoutParams.apply {
            width = px
            view.layoutParams = this
        }
    }
}

internal fun expandViewClickArea(view: View?) {
    view ?: return

    var expandSize = ThingThemeUtil.dp2px(view.context, 11f)
    val parent = view.parent
    parent ?: return
    (parent as View).post {
        Rect().also {
            view.getHitRect(it)
            it.left = it.left - expandSize
            it.top = it.top - expandSize
            it.right = it.right + expandSize
            it.bottom = it.bottom + expandSize

            (parent as View).touchDelegate = TouchDelegate(it, view)
        }
    }
}
