package com.zenlanex.smart.gzlminiapp.core.framework

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import java.io.File

/** Where the JS frameworks the mini apps run on are kept, and which one the cloud offers. */
object GZLFrameworkManager {
    /** The framework the cloud named last; null until it answered. */
    @Volatile
    var frameworkInfo: MiniAppFrameworkInfo? = null
        private set

    @Volatile
    private var downloadCallback: OnResponseListener<MiniAppFrameworkInfo>? = null

    /** The folder of the given framework version, or null when it is not on this phone. */
    @JvmStatic
    fun getLocalFrameworkDirPath(frameworkInfo: Any?): String? {
        frameworkInfo ?: return null
        val dir = File(GZLMiniAppUtil.getApplication().filesDir, "gzl_framework/$frameworkInfo")
        return dir.takeIf { it.isDirectory }?.path
    }

    @JvmStatic
    fun getDownloadCallback(): OnResponseListener<MiniAppFrameworkInfo>? = downloadCallback

    /** Asks the cloud for the framework that this container version runs; [callback] gets it. */
    @JvmStatic
    fun downloadFramework(callback: OnResponseListener<MiniAppFrameworkInfo>?) {
        downloadCallback = callback
        GZLAtopRequest().request(GZLAtopRequest.API_FRAMEWORK, MiniAppFrameworkInfo::class.java, object : OnResponseListener<MiniAppFrameworkInfo> {
            override fun onSuccess(result: MiniAppFrameworkInfo?) {
                frameworkInfo = result
                downloadCallback = null
                callback?.onSuccess(result)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                downloadCallback = null
                callback?.onError(errorCode, errorMsg)
            }
        }, "containerVersion" to GZLMiniAppVersion.getContainerVersion())
    }
}
