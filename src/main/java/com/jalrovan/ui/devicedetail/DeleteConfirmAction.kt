/*
 * Click handler: invoke asks the view model to delete the device, then hides the confirmation
 * dialog.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.runtime.MutableState

/**
 * 确认删除按钮回调：
 *
 * 执行删除后关闭对话框。
 */
internal class DeleteConfirmAction(
    private val viewModel: DeviceDetailViewModel,
    private val showDelete: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.delete()
        showDelete.value = false
    }
}
