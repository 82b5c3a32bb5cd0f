// Stand-in for the vendor scene module's access to optional scene services: each is the one registered, if any.
package com.calverex.smart.scene.business.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.rn.LocalSceneParamBean

object MicroServiceUtil {
    interface RecommendService {
        fun providerSceneHomeRecommendV2Fragment(): Fragment?

        fun launchRecommendDetail(context: Context, sceneId: String, source: String)
    }

    interface SceneEnergyService {
        fun providerSceneEnergyAiFragment(): Fragment?
    }

    interface LogService {
        fun goSceneLogActivity(context: Context)

        fun launchLogDetail(context: Context, logId: String)
    }

    interface HomeService {
        fun consumePendingSceneSubTab()

        fun launchDeviceScenesActivity(context: Context, devId: String?, groupId: String?)
    }

    interface ConstructService {
        fun launchBizSceneDetailActivity(context: Context, sceneId: String?, bizType: String?, action: String?, extra: Bundle? = null)

        fun launchSceneDetailActivity(context: Context, sceneId: String?, from: String?, param: LocalSceneParamBean)

        fun launchConstructGuideActivity(context: Context, bundle: Bundle?)

        fun updateEditSceneAction(context: Context, action: SceneAction)

        fun updateEditSceneCondition(context: Context, condition: SceneCondition)
    }

    interface SceneRnRouterService {
        fun saveIrAction(activity: Activity, bundle: Bundle, callback: Any?)
    }

    interface WidgetService {
        fun refreshWidgetWithActionAndData(context: Context, action: String, bundle: Bundle?)
    }

    interface CarAutoService {
        fun refreshOnUserEvent(context: Context, action: String, bundle: Bundle?)
    }

    val logService: LogService? get() = serviceOf()

    val homeService: HomeService? get() = serviceOf()

    val constructService: ConstructService? get() = serviceOf()

    val sceneRnRouterService: SceneRnRouterService? get() = serviceOf()

    val widgetService: WidgetService? get() = serviceOf()

    val carAutoService: CarAutoService? get() = serviceOf()

    val recommendService: RecommendService?
        @JvmName("recommendService") get() = serviceOf()

    fun getRecommendService(): RecommendService? = serviceOf()

    fun getSceneEnergyService(): SceneEnergyService? = serviceOf()
}
