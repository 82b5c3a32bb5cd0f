/*
 * Holds a device id from activation and its cached name, which is null when the SDK cache had no
 * entry.
 */
package com.jalrovan.ui.addplug

data class PairedDevice(val tuyaDeviceId: String, val name: String?)
