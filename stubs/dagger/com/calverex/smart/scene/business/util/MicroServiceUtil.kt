// Stand-in for the vendor scene module's access to optional scene services: each is the one registered, if any.
package com.calverex.smart.scene.business.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.calverex.smart.common.ktx.serviceOf

object MicroServiceUtil {
    interface RecommendService {
        fun providerSceneHomeRecommendV2Fragment(): Fragment?
    }

    interface SceneEnergyService {
        fun providerSceneEnergyAiFragment(): Fragment?
    }

    interface LogService {
        fun goSceneLogActivity(activity: Activity)
    }

    interface HomeService {
        fun consumePendingSceneSubTab()
    }

    val logService: LogService? get() = serviceOf()

    val homeService: HomeService? get() = serviceOf()

    fun getRecommendService(): RecommendService? = serviceOf()

    fun getSceneEnergyService(): SceneEnergyService? = serviceOf()
}
