/*
 * Draws one row of the scene list by taking the scene at the given index, building its edit, run
 * and automation-toggle callbacks from the shared states, and passing them to SceneCard.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem

internal class SceneItemContent(
    private val items: List<SceneItem>,
    private val activity: Activity,
    private val error: MutableState<String?>,
    private val message: MutableState<String?>,
    private val scenes: MutableState<List<SceneItem>?>,
    private val loading: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val scene = items[index]
        val editSceneAction = EditSceneAction(activity, scene, error)
        val runSceneAction = RunSceneAction(scene, message, error)
        val automationToggleAction = AutomationToggleAction(scene, scenes, error, loading)
        SceneCard(
            scene = scene,
            onEdit = editSceneAction,
            onTap = runSceneAction,
            onAutomationToggle = automationToggleAction,
        )
    }
}
