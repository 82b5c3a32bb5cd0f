/*
 * Body for createDevice; vendorLabel is optional and defaults to null.
 */
package com.jalrovan.data.remote

data class CreateDeviceRequest(
    val tuyaDeviceId: String,
    val name: String,
    val vendorLabel: String? = null
)
