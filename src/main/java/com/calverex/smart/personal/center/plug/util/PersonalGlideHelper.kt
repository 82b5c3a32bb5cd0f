/*
 * loadInto builds one Glide request from a placeholder, an error image and an optional crop and
 * shape. applyAvatarOutline clips the view to a circle or rounded rectangle, and applyRingBorder
 * draws a matching stroke as its foreground, so callers pass the same circle flag and radius to
 * all three.
 */
package com.calverex.smart.personal.center.plug.util

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/** Loads the head's avatar (circle or rounded) and keeps its outline and ring in the same shape. */
object PersonalGlideHelper {
    /**
     * The placeholder also serves as the error image.
     */
    fun loadUrl(view: ImageView, url: String?, placeholderRes: Int, isCircle: Boolean, centerCrop: Boolean, roundedCornerRadiusPx: Int) =
        loadInto(view, url, placeholderRes, placeholderRes, isCircle, centerCrop, roundedCornerRadiusPx)

    fun loadInto(view: ImageView, model: Any?, placeholderRes: Int?, errorRes: Int?, isCircle: Boolean, centerCrop: Boolean, roundedCornerRadiusPx: Int) {
        var options = RequestOptions()
        placeholderRes?.let { options = options.placeholder(it) }
        errorRes?.let { options = options.error(it) }
        // A circle wins over the radius; without a circle, a radius of 0 or less means no shaping.
        val shape: BitmapTransformation? = if (isCircle) CircleCrop() else if (roundedCornerRadiusPx > 0) RoundedCorners(roundedCornerRadiusPx) else null
        // Crop runs before shape, so the image fills first: centerCrop true with radius 8 gives
        // CenterCrop then RoundedCorners(8).
        val transforms = listOfNotNull(if (centerCrop) CenterCrop() else null, shape)
        // With no transforms, the options keep Glide's defaults.
        if (transforms.isNotEmpty()) options = options.transform(*transforms.toTypedArray())
        Glide.with(view).load(model).apply(options).into(view)
    }

    fun applyAvatarOutline(view: View, circle: Boolean, cornerRadiusPx: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // The outline is built from the view's current size at each query, so it follows
                // resizing.
                if (circle) outline.setOval(0, 0, v.width, v.height) else outline.setRoundRect(0, 0, v.width, v.height, cornerRadiusPx)
            }
        }
        view.clipToOutline = true
    }

    fun applyRingBorder(view: View, color: Int, widthPx: Int, circle: Boolean, cornerRadiusPx: Float) {
        // A width of 0 or less clears the foreground, removing any ring.
        view.foreground = if (widthPx <= 0) null else GradientDrawable().apply {
            shape = if (circle) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            // The radius takes effect only for the rectangle shape.
            cornerRadius = cornerRadiusPx
            setStroke(widthPx, color)
        }
    }
}
