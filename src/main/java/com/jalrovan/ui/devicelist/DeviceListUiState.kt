/*
 * Holds the immutable screen state for the device list: fetched devices, loading and error flags,
 * per-device optimistic switch values, ids with commands in flight, and whether logout finished.
 */
package com.jalrovan.ui.devicelist

import com.jalrovan.data.remote.DeviceDto
import com.jalrovan.util.isSwitchOn

data class DeviceListUiState(
    val devices: List<DeviceDto> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoadedOnce: Boolean = false,
    val switchOverrides: Map<Int, Boolean> = emptyMap(),
    val busyIds: Set<Int> = emptySet(),
    val error: String? = null,
    val loggedOut: Boolean = false,
) {
    // A pending optimistic override wins over the last reported device status.
    fun isOn(device: DeviceDto): Boolean? = switchOverrides[device.id] ?: (device.lastStatus.isSwitchOn())
}
