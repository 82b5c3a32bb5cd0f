/*
 * Holds one device record; vendorLabel, capabilities, lastStatus and lastStatusAt are nullable,
 * and online state is an Int, not a Boolean.
 */
package com.jalrovan.data.remote

data class DeviceDto(
    val id: Int,
    val userId: Int,
    val tuyaDeviceId: String,
    val name: String,
    val vendorLabel: String?,
    val productCategory: String,
    val capabilities: Map<String, Boolean>?,
    val isOnline: Int,
    val lastStatus: Map<String, Any>?,
    val lastStatusAt: String?
)
