/*
 * Fills the scene detail screen from a loaded scene and its room tags, and does nothing once the
 * activity is finishing. Manual versus automation comes from `viewModel.initialSceneType`, not
 * from the emitted scene, and it picks the icon header, the effective-scope cell and the
 * show-in-home cell. Room names come from `roomInfoMap`, which is built from the emitted tags only
 * while it is empty and reused after that. `isInitializingShowInRoom` is true only while the
 * show-in-room switch is being set from data.
 */
package com.calverex.smart.scene.construct.detail

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.calverex.smart.scene.business.extensions.effectiveTime
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RoomTag
import com.calverex.smart.scene.model.constant.SceneType
import kotlinx.coroutines.flow.FlowCollector

private class SceneDetailSceneCollector(private val activity: SceneDetailActivity) : FlowCollector<Pair<NormalScene?, List<RoomTag>?>> {

    override suspend fun emit(value: Pair<NormalScene?, List<RoomTag>?>) {

        activity.apply {

            if (isFinishing) {
                return
            }

            // Set before the null check on the scene, so it is set even when no scene arrives.
            miniAppIsCallBack = true

            // 处理 scene
            value.first?.let { scene ->

                activity.binding.apply {

                    val isManual = viewModel.initialSceneType == SceneType.SCENE_TYPE_MANUAL.type

                    val isAuto = viewModel.initialSceneType == SceneType.SCENE_TYPE_AUTOMATION.type

                    // The delete dialog's callback finishes the activity. The rest of the screen
                    // is still filled in after the dialog is requested.
                    if (autoShowDeleteDialog()) {
                        showDeleteDialog {
                            finish()
                        }
                    }

                    if (viewModel.nameEditing.value != false || viewModel.nameEditing.value == true) {


                    }

                    if (isManual) {

                        rlSceneIcon.apply {
                            root.visibility = View.VISIBLE
                            ivStyleIcon.setImageURI(scene.coverIcon)
                            ivStyleIcon.setColorFilter(Color.WHITE)

                            // The stored color has no leading '#'. For example "FF8800" is parsed
                            // as "#FF8800". A string that can't be parsed is caught and logged,
                            // and the background tint stays unchanged.
                            scene.displayColor?.let { colorStr ->
                                try {
                                    ivStyleColorBg.setColorFilter(Color.parseColor("#$colorStr"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            with(tvSceneName) {
                                val constraintLayout = flytSceneName
                                // Sets horizontal bias 0.5 on both the name text and the name
                                // editor, centring them in `flytSceneName`. It is applied at once,
                                // only for manual scenes.
                                val constraint = ConstraintSet().also { cs ->
                                    cs.clone(constraintLayout)
                                    cs.setHorizontalBias(R.id.tv_scene_name, 0.5f)
                                    cs.setHorizontalBias(R.id.et_scene_name, 0.5f)
                                    cs.applyTo(constraintLayout)
                                }
                            }

                        }

                    }

                    scene.name?.let {
                        etSceneName.setEditTextStr(it)

                        // Manual scenes also center the text inside the editor, to match the
                        // centred name views.
                        if (isManual) {
                            etSceneName.editText?.gravity = Gravity.CENTER_HORIZONTAL
                        }

                        tvSceneName.text = it
                        tvSceneName.contentDescription = getString(R.string.vo_edit_scene_name)
                    }

                    // 仅自动化场景展示
                    cellEffectScope.visibility = if (isAuto) View.VISIBLE else View.GONE
                    if (cellEffectScope.visibility == View.VISIBLE) {

                        val text = scene.effectiveTime(activity)

                        val conditionCount = scene.statusConditions?.count() ?: 0

                        // With effective time "All day" and 2 status conditions, the caption is
                        // "All day | " followed by the count string. Empty time text gives the
                        // count string alone. Zero conditions give the time text alone, which may
                        // be empty.
                        cellEffectScope.setInfoText(
                            if (conditionCount > 0) {
                                val stringHeader = getString(R.string.scene_status_condition_count, conditionCount)
                                if (text.isNotEmpty()) text + " | " + stringHeader else
                                    stringHeader
                            } else text
                        )
                        cellEffectScope.setInfoTextEllipsizeEnd(true)
                    }

                    // 处理房间显示
                    val roomIdList = scene.roomIds
                    // A null list and an empty list both count as no rooms, and both hide the
                    // setting.
                    val hasRoomIds = roomIdList != null && roomIdList.isNotEmpty()

                    cellMoreSetting.apply {

                        saveRoomsIds = roomIdList.orEmpty()

                        // 根据是否有房间ID决定显示还是隐藏
                        visibility = if (hasRoomIds) View.VISIBLE else View.GONE

                        // 初始化时直接显示房间名称
                        val display = if (hasRoomIds) {
                            // Built only on the first emission that has rooms, so later room tags
                            // don't refresh it. An id missing from the map adds an empty name, so
                            // ids [a, b] with only "a" named give "Kitchen、".
                            if (roomInfoMap.isEmpty()) {
                                roomInfoMap = getRoomNameMap(value.second)
                            }

                            // 获取房间ID对应的所有房间名称
                            val displayText = roomIdList.orEmpty().joinToString("、") { id ->
                                roomInfoMap[id] ?: ""
                            }

                            displayText
                        } else ""

                        setCaption(display.orEmpty())

                    }

                    // 更新房间显示开关
                    isInitializingShowInRoom = true
                    // The switch mirrors whether the scene has rooms. The flag around it is reset
                    // right after, so it is true only for this programmatic change.
                    cellShowInRoom.apply {
                        setInfoSwitchChecked(hasRoomIds)
                    }
                    isInitializingShowInRoom = false

                    // 更新显示在主页的开关状态
                    cellShowInHome.apply {
                        // Hidden for automations. When visible and whole-house support is off, the
                        // switch is set from `isStickyOnTop`. With whole-house support it is left
                        // as it was.
                        visibility = if (!isAuto) View.VISIBLE else View.GONE
                        if (visibility == View.VISIBLE && isSupportWholeHouse().not()) {
                            setInfoSwitchChecked(scene.isStickyOnTop)
                        }
                    }

                    // The creation-source label is only ever shown here, when `ruleSource` equals
                    // 15. It is never hidden again by this method.
                    scene.ruleSource?.takeIf { it == 15 }?.let {
                        tvCreateSource.visibility = View.VISIBLE
                    }

                }

            }

        }

    }

}
