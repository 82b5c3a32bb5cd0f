/*
 * Pairs an integer device id with a status map whose values are typed only as Any.
 */
package com.jalrovan.data.remote

data class DeviceStatusResponse(
    val deviceId: Int,
    val status: Map<String, Any>
)
