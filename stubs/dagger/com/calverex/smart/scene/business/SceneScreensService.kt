// Stand-in for the vendor scene bundles' construct, log, home and recommend services: plain screens for their absent pages.
package com.calverex.smart.scene.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.home.device.DeviceScenesActivity
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.rn.LocalSceneParamBean

/** Keeps the action or condition staged for the next scene page, as the construct service does. */
object SceneScreensService : MicroServiceUtil.LogService, MicroServiceUtil.HomeService, MicroServiceUtil.ConstructService,
    MicroServiceUtil.RecommendService {
    @JvmField
    var stagedAction: SceneAction? = null

    @JvmField
    var stagedCondition: SceneCondition? = null

    private fun open(context: Context, title: String, extras: Bundle?) = start(
        context, Intent(context, StandInScreenActivity::class.java).putExtras(extras ?: Bundle()).putExtra(StandInScreenActivity.TITLE, title)
    )

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun goSceneLogActivity(context: Context) = open(context, "Scene logs", null)

    override fun launchLogDetail(context: Context, logId: String) = open(context, "Scene log", bundleOf("logId" to logId))

    /** The plain home screen keeps no pending sub-tab. */
    override fun consumePendingSceneSubTab() {
    }

    override fun launchDeviceScenesActivity(context: Context, devId: String?, groupId: String?) =
        start(context, Intent(context, DeviceScenesActivity::class.java).putExtra("devId", devId).putExtra("groupId", groupId))

    override fun launchBizSceneDetailActivity(context: Context, sceneId: String?, bizType: String?, action: String?, extra: Bundle?) =
        open(context, "Scene detail", bundleOf("sceneId" to sceneId, "biz_type" to bizType, "action" to action))

    override fun launchSceneDetailActivity(context: Context, sceneId: String?, from: String?, param: LocalSceneParamBean) =
        open(context, "Scene detail", bundleOf("sceneId" to sceneId, "devId" to param.devId, "panelType" to param.panelType.name))

    override fun launchConstructGuideActivity(context: Context, bundle: Bundle?) = open(context, "New scene", bundle)

    override fun updateEditSceneAction(context: Context, action: SceneAction) {
        stagedAction = action
    }

    override fun updateEditSceneCondition(context: Context, condition: SceneCondition) {
        stagedCondition = condition
    }

    override fun providerSceneHomeRecommendV2Fragment(): Fragment = DiscoverFragment()

    override fun launchRecommendDetail(context: Context, sceneId: String, source: String) =
        open(context, "Recommended scene", bundleOf("sceneId" to sceneId, "source" to source))

    /** The discover page of the scene home, showing its title. */
    class DiscoverFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = "Discover" }
    }
}
