/*
 * Gets and sets the Drawable shown by a view so a theme can recolor scene dashboard device icons.
 * getFromView returns the ImageView's current drawable and setToView replaces it.
 */
package com.calverex.smart.scene.home.widget.theme

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.calverex.smart.home.theme.api.PropertyHolder
import com.calverex.smart.widget.ThingGlideImageView

/**
 * 场景首页设备图标色值属性持有者
 */
class SceneDashboardIconColorHolder : PropertyHolder<Drawable> {

    override fun getFromView(view: View): Drawable? {
        // Only the ImageView branch below acts, so a ThingGlideImageView matched only by this
        // check still yields null.
        if (view !is ThingGlideImageView && view !is ImageView) {
            return null
        }

        // 获取当前设备图标
        return when (view) {
            is ImageView -> (view as? ImageView)?.drawable
            else -> null
        }
    }

    override fun setToView(view: View, drawable: Drawable?) {
        // A null drawable is passed on as is, which clears the image.
        if (view is ThingGlideImageView || view is ImageView) {
            // 修改当前设备图标
            when (view) {
                is ImageView -> (view as? ImageView)?.setImageDrawable(drawable)
                else -> {}
            }
        }
    }

}
