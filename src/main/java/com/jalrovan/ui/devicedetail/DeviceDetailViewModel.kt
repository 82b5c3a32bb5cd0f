/*
 * Holds the detail screen state for one device id in a single state flow, replacing it with a copy
 * after each repository result. Construction triggers refresh, which reads the device list entry
 * and then the live status in one coroutine. Toggle, rename and delete each launch their own
 * coroutine and report failures through the error field. Toggle shows the new switch state before
 * the command returns and restores the old one on failure.
 */
package com.jalrovan.ui.devicedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.util.friendlyMessage
import com.jalrovan.util.isSwitchOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 设备详情 ViewModel：
 *
 * 拉取单设备信息与状态，提供切换开关、改名、删除能力。
 */
class DeviceDetailViewModel(private val deviceId: Int) : ViewModel() {
    private val repository = DeviceRepository()
    private val _uiState = MutableStateFlow(DeviceDetailUiState())
    val uiState: StateFlow<DeviceDetailUiState> = _uiState

    init {
        refresh()
    }

    /**
     * 刷新设备信息与状态。
     */
    fun refresh() {
        // Both requests run in order. kwhUsed is add_ele divided by 100, so 250 gives 2.5.
        viewModelScope.launch {
            // isLoading is cleared only after the status request ends; a failed list request
            // leaves it alone.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // 从设备列表中拿到基本信息
            repository.listDevices()
                .onSuccess { devices ->
                    val dto = devices.firstOrNull { it.id == deviceId }
                    // 已有开关状态时保留，否则用 last_status 推断
                    val on = _uiState.value.isOn ?: isSwitchOn(dto?.lastStatus)
                    // A missing id leaves device null. Any isOn found here is overwritten if the
                    // status call succeeds.
                    _uiState.value = _uiState.value.copy(
                        device = dto,
                        isOn = on,
                    )
                }

            // 再拉取实时状态，覆盖缓存
            repository.getStatus(deviceId)
                .onSuccess { status ->
                    _uiState.value = _uiState.value.copy(
                        status = status,
                        isOn = isSwitchOn(status),
                        kwhUsed = (status["add_ele"] as? Number)?.toDouble()?.div(100),
                        isLoading = false,
                    )
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        error = e.friendlyMessage(),
                        isLoading = false,
                    )
                }
        }
    }

    /**
     * 切换开关状态：先乐观更新本地状态，再发送命令，失败时恢复原状态。
     */
    fun togglePower() {
        // An unknown (null) state counts as off, so the first toggle sends on. previous keeps the
        // null, so a failure restores unknown rather than off.
        val currentOn = _uiState.value.isOn ?: false
        val target = !currentOn
        val previous = _uiState.value.isOn
        _uiState.value = _uiState.value.copy(isOn = target, isSwitching = true, error = null)

        viewModelScope.launch {
            repository.sendCommand(deviceId, target)
                .onSuccess {
                    // isOn already holds the target, so only the busy flag is cleared.
                    _uiState.value = _uiState.value.copy(isSwitching = false)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        isOn = previous,
                        isSwitching = false,
                        error = e.friendlyMessage(),
                    )
                }
        }
    }

    /**
     * 修改设备备注名称。
     */
    fun rename(name: String) {
        val trimmed = name.trim()
        // A blank name is dropped without a request or error.
        if (trimmed.isEmpty()) return
        viewModelScope.launch {
            repository.renameDevice(deviceId, trimmed)
                .onSuccess {
                    // The cached device is updated locally without a refresh; a null device stays
                    // null.
                    _uiState.value = _uiState.value.copy(
                        device = _uiState.value.device?.copy(name = trimmed),
                    )
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(error = e.friendlyMessage())
                }
        }
    }

    /**
     * 删除设备，成功后标记 deleted。
     */
    fun delete() {
        viewModelScope.launch {
            repository.deleteDevice(deviceId)
                .onSuccess {
                    // Only the deleted flag changes; other fields keep their values.
                    _uiState.value = _uiState.value.copy(deleted = true)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(error = e.friendlyMessage())
                }
        }
    }
}
