/*
 * Click handler that hides the delete confirmation dialog by setting its flag to false.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.runtime.MutableState

/**
 * 关闭删除确认对话框回调。
 */
internal class DismissDeleteAction(
    private val showDelete: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDelete.value = false
    }
}
