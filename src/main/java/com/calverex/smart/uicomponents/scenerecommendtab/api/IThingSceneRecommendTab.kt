/*
 * Contract for filling one recommended-scene tab and wiring its delete button; getFeature returns
 * a nullable ThingSceneRecommendTabFeatureBean.
 */
package com.calverex.smart.uicomponents.scenerecommendtab.api

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.calverex.smart.uicomponents.scenerecommendtab.bean.ThingSceneRecommendTabFeatureBean

/** The home page's recommended-scene tab: icon, title, content and a delete button. */
interface IThingSceneRecommendTab {
    /**
     * Takes a parsed Uri, not a string.
     */
    fun setSceneIconImageURI(uri: Uri)

    fun setSceneIconPlaceholder(drawable: Drawable)

    fun setSceneContent(content: String)

    fun setSceneTitle(title: String)

    fun setScenceDeleteOnClickListener(listener: View.OnClickListener)

    fun getFeature(): ThingSceneRecommendTabFeatureBean?
}
