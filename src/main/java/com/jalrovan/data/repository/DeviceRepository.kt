/*
 * Wraps the remote API from ServiceLocator in suspend calls that turn each response or thrown
 * exception into a Result, so callers check success instead of catching. Most calls unwrap one
 * field of the response, while command, rename and delete report only success or failure.
 */
package com.jalrovan.data.repository

import com.jalrovan.ServiceLocator
import com.jalrovan.data.remote.CommandRequest
import com.jalrovan.data.remote.CreateDeviceRequest
import com.jalrovan.data.remote.DeviceDto
import com.jalrovan.data.remote.HistoryEventDto
import com.jalrovan.data.remote.RenameDeviceRequest

class DeviceRepository {

    /**
     * Read once when the repository is constructed, so a later change to ServiceLocator.apiService
     * does not reach this instance.
     */
    private val api = ServiceLocator.apiService

    suspend fun listDevices(): Result<List<DeviceDto>> = runCatching {
        api.listDevices().devices
    }

    suspend fun getHistory(deviceId: Int, days: Int = 7): Result<List<HistoryEventDto>> = runCatching {
        api.getHistory(deviceId, days).events
    }

    suspend fun getStatus(deviceId: Int): Result<Map<String, Any?>> = runCatching {
        api.getDeviceStatus(deviceId).status
    }

    suspend fun sendCommand(deviceId: Int, turnOn: Boolean, source: String = "manual"): Result<Unit> = runCatching {
        api.sendCommand(deviceId, CommandRequest(action = if (turnOn) "on" else "off", source = source))
    }

    suspend fun registerDevice(tuyaDeviceId: String, name: String, vendorLabel: String?): Result<Int> = runCatching {
        // Succeeds with the id field of the create response.
        api.createDevice(CreateDeviceRequest(tuyaDeviceId, name, vendorLabel)).id
    }

    suspend fun renameDevice(deviceId: Int, name: String): Result<Unit> = runCatching {
        api.renameDevice(deviceId, RenameDeviceRequest(name))
    }

    suspend fun deleteDevice(deviceId: Int): Result<Unit> = runCatching {
        api.deleteDevice(deviceId)
    }
}
