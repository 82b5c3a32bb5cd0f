/*
 * Turns a flow of scene results into Result<NormalScene> for a downstream collector. Failed
 * results become Loading and successful ones are re-emitted as Success. A scene with a
 * mobileVoiceSend or smsSend action first emits true into the view model's loadServiceStatusOnce
 * flag.
 */
package com.calverex.smart.scene.recommend.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendDetailSpecialMapCollector<T>(
    private val collector: FlowCollector<Result<NormalScene>>,
    private val model: RecommendDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val scene = value as Result<NormalScene>
        if (!scene.succeeded) {
            // Any result that has not succeeded is reported as Loading, and the scene checks below
            // are skipped.
            collector.emit(Result.Loading)
            return
        }
        val normalScene = scene.data
        // 含语音/短信通知动作时，触发一次服务状态加载
        val sendActions = normalScene?.actions?.filter { action ->
            action.actionExecutor == "mobileVoiceSend" ||
                    action.actionExecutor == "smsSend"
        }
        // The emit runs only while the flag is still false, so later scenes with send actions do
        // not request the status again.
        if (!sendActions.isNullOrEmpty() && !model.loadServiceStatusOnce.value) {
            L.d("RecommendSceneDetail", "loadServiceStatusOnce emit: true")
            model._loadServiceStatusOnce.emit(true)
        }
        collector.emit(Result.Success(scene.data!!))
    }
}
