/*
 * Wraps one name string as a request payload; data-class equality and copy cover only that name.
 */
package com.jalrovan.data.remote

data class RenameDeviceRequest(val name: String)
