/*
 * Reacts to each result of saving a scene on the detail screen and reports it. Before branching on
 * the result, the two business-creation sources get an activity result holding the saved scene. An
 * error restores the save controls, and may toast the message. A success updates the home card,
 * sends analytics and a scene panel action, then goes down an automation or non-automation path
 * that ends in `successFinish`. Whether `activity.sceneId` is non-empty decides edit versus create
 * throughout, and one status event is sent at the end for every emission.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import android.content.Intent
import com.calverex.sdk.scene.utils.CovertCompatUtil
import com.calverex.smart.scene.base.bean.SmartSceneBean
import com.calverex.smart.scene.business.service.autoAction
import com.calverex.smart.scene.business.service.createZigbee
import com.calverex.smart.scene.business.service.editAuto
import com.calverex.smart.scene.business.service.SceneEventAction
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.core.generateActionAndConditionDeviceId
import com.calverex.smart.scene.core.getSceneType
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.result.successOr
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import kotlinx.coroutines.flow.FlowCollector

private class SceneDetailResultCollector(private val activity: SceneDetailActivity) : FlowCollector<Result<NormalScene>> {
    override suspend fun emit(value: Result<NormalScene>) {
        // For "createBizScene" the caller gets the scene converted to a `SmartSceneBean` under key
        // "SmartSceneBean". No result is set when the save did not succeed.
        if (activity.source == "createBizScene") {
            if (value.succeeded) {
                val sceneIntent = Intent()
                val sceneBean = SmartSceneBean(CovertCompatUtil.normalSceneToSceneBean(value.data, true))
                sceneIntent.putExtra("SmartSceneBean", sceneBean)
                activity.setResult(Activity.RESULT_OK, sceneIntent)
            }
        } else if (activity.source == "createBizScene2") {
            if (value.succeeded) {
                val sceneIntent = Intent()
                // For "createBizScene2" the `NormalScene` itself is returned under key
                // "NormalScene", with no conversion.
                sceneIntent.putExtra("NormalScene", value.data)
                activity.setResult(Activity.RESULT_OK, sceneIntent)
            }
        }

        // Runs for every emission, Loading and Error included, before the state branch.
        MapUtil.reportPermissionAndLatlon(value.data, false)
        // Collects the fields of the closing event at the end of this method. It stays empty for
        // Loading, so that event still fires with no fields.
        val map = mutableMapOf<String, String?>()

        when (value) {
            Result.Loading -> {
            }

            is Result.Error -> {
                // Every error re-enables saving and marks the map as failed. Only an error that has
                // a message shows a toast and records the reason.
                activity.binding.apply {
                    // Both the save button and the toolbar's first right action get their
                    // clickability and full opacity back, so the user can retry.
                    btnSave.isClickable = true
                    btnSave.alpha = 1f

                    toolbar.getRightAction(0)?.let { rightAction ->
                        rightAction.isClickable = true
                        rightAction.alpha = 1f
                    }
                }
                map["status"] = "failed"
                value.exception.message?.let {
                    UIUtil.showToast(activity, it, ThingCommonToastStyleEnum.ERROR)

                    map["errorReason"] = it
                }
            }


            is Result.Success -> {
                // The home card is changed only with whole-house support. A switch state of null
                // counts as unchecked and deletes the card. A missing scene id is sent as an empty
                // string.
                if (activity.isSupportWholeHouse()) {
                    if (activity.binding.cellShowInHome.getInfoSwitchChecked() == true) {
                        activity.viewModel.addHomeCard(value.data?.id ?: "")
                    } else {
                        activity.viewModel.deleteHomeCard()
                    }
                }

                map["status"] = "succ"
                value.successOr(null)?.let {
                    // The destructured pair gives the device ids of the scene's actions and
                    // conditions.
                    val (thingId, conditionId) = generateActionAndConditionDeviceId(it)
                    map["actionThingId"] = thingId
                    map["conditionThingId"] = conditionId

                    // An empty sceneId counts as create here and for the second event below.
                    map["source"] = if (!activity.sceneId.isNullOrEmpty()) "editPage" else "createPage"

                    val eventMap = mutableMapOf<String, String?>()
                    eventMap["sceneType"] = it.getSceneType()
                    eventMap["sceneId"] = it.id
                    eventMap["homeId"] = "${RelationUtil.getRelationId_2()}"
                    eventMap["sceneSource"] = "customize"
                    AnalysisUtil.eventMap("thing_s5vo8xpnsysuepuedhsqhxa0mojlee5y", eventMap)
                    // An edit also sends a second event with the same fields minus "sceneSource".
                    if (!activity.sceneId.isNullOrEmpty()) {
                        val editEventMap = eventMap.toMutableMap()
                        editEventMap.remove("sceneSource")
                        AnalysisUtil.eventMap("thing_i2sgf0jm9oydzwxd00x9knr1dk9707np", editEventMap)
                    }

                    // The panel action follows the same sceneId test: non-empty gives update,
                    // otherwise add.
                    val action = if (!activity.sceneId.isNullOrEmpty()) SceneEventAction.SCENE_EVENT_TYPE_UPDATE
                    else SceneEventAction.SCENE_EVENT_TYPE_ADD
                    activity.sendScenePanelAction(it, action.action, true)
                }

                // Runs on every success, even when the result carries no scene.
                createZigbee(true)

                // For an automation, an edit calls `editAuto`. A create calls `autoAction` only
                // for the two auto sources, and any other source skips both. Then `successFinish`
                // gets `true`.
                if (value.data?.sceneType() == SceneType.SCENE_TYPE_AUTOMATION) {
                    if (!activity.sceneId.isNullOrEmpty()) {
                        if (!activity.sceneId.isNullOrEmpty()) {
                            editAuto(activity, value.data?.id)
                        }
                    } else {
                        when (activity.source) {
                            "createAuto" -> autoAction(value.data?.id)
                            "createAutoWithCondition" -> autoAction(value.data?.id)
                        }
                    }
                    activity.successFinish(value.data?.id, true)
                } else {
                    // For other scene types, the RN callback gets an edit or create action by the
                    // same sceneId test, and `successFinish` gets `false`.
                    activity.viewModel.rnSaveCallback(
                        value.data?.id,
                        if (!activity.sceneId.isNullOrEmpty()) RNCallbackActionEnum.TYPE_EDIT_SCENE else RNCallbackActionEnum.TYPE_CREATE_SCENE
                    )
                    activity.successFinish(value.data?.id, false)
                }
            }
        }

        // Sent once per emission with whatever the status map collected.
        AnalysisUtil.eventMap("thing_66snhg5vn637kltjiyctgf6tbyn1g00a", map)
    }
}
