/*
 * Wraps a non-null list of DeviceDto records under the devices field.
 */
package com.jalrovan.data.remote

data class DeviceListResponse(
    val devices: List<DeviceDto>
)
