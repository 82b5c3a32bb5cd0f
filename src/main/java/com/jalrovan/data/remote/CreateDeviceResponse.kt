/*
 * Reply to createDevice, carrying only the new device's numeric id.
 */
package com.jalrovan.data.remote

data class CreateDeviceResponse(val id: Int)
