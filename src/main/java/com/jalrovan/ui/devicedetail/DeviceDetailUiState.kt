package com.jalrovan.ui.devicedetail

import com.jalrovan.data.remote.DeviceDto

/**
 * 设备详情 UI 状态。
 *
 * @param device 设备基本信息，可能为空表示加载中或未找到
 * @param status 实时状态字段
 * @param isOn 开关状态；为空表示状态未知
 * @param isLoading 是否正在加载
 * @param isSwitching 是否正在发送开关命令
 * @param error 错误信息
 * @param deleted 设备已被删除
 */
data class DeviceDetailUiState(
    val device: DeviceDto? = null,
    val status: Map<String, Any?> = emptyMap(),
    val isOn: Boolean? = null,
    val isLoading: Boolean = false,
    val isSwitching: Boolean = false,
    val error: String? = null,
    val deleted: Boolean = false,
    val kwhUsed: Double? = null,
)
