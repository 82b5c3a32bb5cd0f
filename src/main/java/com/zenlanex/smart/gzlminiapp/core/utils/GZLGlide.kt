/*
 * Provides thin wrappers over Glide that load a model into an ImageView plain, circle-cropped,
 * center-cropped with rounded corners, or center-cropped. A null model returns at once and leaves
 * the view as it is. clear releases the view's current Glide request.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide对外暴露的公共组件
 *
 */
object GZLGlide {

    @JvmStatic
    fun load(imageView: ImageView, model: Any?) {
        if (model == null) {
            return
        }
        Glide.with(imageView)
            .load(model)
            .into(imageView)
    }

    @JvmStatic
    fun loadCircle(imageView: ImageView, model: Any?, placeholder: Int) {
        if (model == null) {
            return
        }
        Glide.with(imageView)
            .load(model)
            .apply(RequestOptions().placeholder(placeholder).transform(CircleCrop()))
            .into(imageView)
    }

    @JvmStatic
    fun loadRounded(imageView: ImageView, model: Any?, cornerDp: Float, placeholder: Int) {
        if (model == null) {
            return
        }
        // dp 转 px
        val pix: Int = (cornerDp * imageView.resources.displayMetrics.density + 0.5f).toInt()
        Glide.with(imageView)
            .load(model)
            .dontAnimate()
            .apply(
                RequestOptions().placeholder(placeholder)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(pix)))
            )
            .into(imageView)
    }

    @JvmStatic
    fun loadCenterCrop(imageView: ImageView, model: Any?) {
        if (model == null) {
            return
        }
        Glide.with(imageView)
            .load(model)
            .apply(RequestOptions.centerCropTransform())
            .into(imageView)
    }

    @JvmStatic
    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }
}
