// Stand-in for the vendor scene home's exposure tracking: reports the shown scene page while the tab is visible.
package com.calverex.smart.scene.home.exposure

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.calverex.smart.scene.business.util.AnalysisUtil

class SceneListExposureLifecycleObserver(
    private val fragmentManager: FragmentManager,
    private val viewPager: ViewPager,
) : DefaultLifecycleObserver {
    private var exposing = false

    override fun onStart(owner: LifecycleOwner) = exposureTaskOnStart()

    override fun onStop(owner: LifecycleOwner) = exposureTaskOnStop()

    fun exposureTaskOnStart() {
        if (exposing || fragmentManager.isDestroyed) return
        exposing = true
        AnalysisUtil.eventMap("scene_list_exposure", mapOf("page" to viewPager.currentItem.toString()))
    }

    fun exposureTaskOnStop() {
        exposing = false
    }
}
