/*
 * Told to show, and later hide, a loading state while removal works.
 */
package com.calverex.smart.device.remove.api.callback

interface RemoveLoadingStatusCallback {
    fun showLoading()

    fun hideLoading()
}
