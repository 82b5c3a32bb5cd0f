package com.jalrovan

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.service.RouteEventListener
import com.calverex.smart.api.service.ServiceEventListener
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.jalrovan.tuya.TuyaFamilyService
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class SmartPlugApp : Hilt_SmartPlugApp() {

    override fun onCreate() {
        super.onCreate()

        // WebView may not share its data directory between processes, so every
        // non-main process gets its own suffix before any WebView is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (processName != packageName) {
                // The suffix is the part after the colon, e.g. "com.jalrovan:push" gives
                // "push", and a name with no colon is used whole. runCatching swallows the
                // exception thrown when WebView was already set up in this process.
                runCatching { WebView.setDataDirectorySuffix(processName.substringAfter(':', processName)) }
            }
        }

        ServiceLocator.init(this)

        // Unresolved Tuya routes and services are only logged, and the caller gets no other
        // signal.
        BizBundleInitializer.init(
            this,
            object : RouteEventListener {
                override fun onFaild(errorCode: Int, urlBuilder: UrlBuilder) {
                    Log.e(TAG, "Tuya route not implemented: ${urlBuilder.target} ${urlBuilder.params}")
                }
            },
            object : ServiceEventListener {
                override fun onFaild(serviceName: String) {
                    Log.e(TAG, "Tuya service not implemented: $serviceName")
                }
            },
        )

        // Register the Tuya family service
        BizBundleInitializer.registerService(AbsBizBundleFamilyService::class.java, TuyaFamilyService())
    }

    private companion object {
        const val TAG = "SmartPlugApp"
    }
}
