// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.home;

public final class SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory {
    public static SceneOperateViewModelDelegate provideSceneOperateViewModelDelegate(SceneOperateViewModelDelegateModule p0, com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase p1, com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase p2, com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase p3, com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase p4, com.calverex.smart.scene.core.domain.execute.PreExecuteManualUseCase p5, com.calverex.smart.scene.core.domain.home.OperateDelayExecutionUseCase p6, kotlinx.coroutines.CoroutineScope p7) {
        // Ignores the module and every argument; Dagger instead calls the module's provide method
        // with them.
        return new SceneOperateViewModelDelegate() {
        };
    }
}
