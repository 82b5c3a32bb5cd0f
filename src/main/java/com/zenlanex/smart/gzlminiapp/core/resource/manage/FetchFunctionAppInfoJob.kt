/*
 * Resolves a function app's MiniAppInfo for a job key and reports it through the base job's notify
 * methods. Unless the policy is FORCE_REQUEST or the key is a preview, it first tries the info
 * carried in the key and then the local database, and it can report success from each source. It
 * goes on to ask the server unless the policy is CACHE_FIRST and a specific version was requested.
 * Server callbacks check cancelRequested before anything else. Release results are saved to the
 * database, while preview results are only reported and are flagged as preview in the artifact.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.constants.ResourceDownloadType
import com.zenlanex.smart.gzlminiapp.core.db.GZLStorageManager
import com.zenlanex.smart.gzlminiapp.core.download.AtopRequestException
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.core.download.toException
import com.zenlanex.smart.gzlminiapp.core.error.MiniAppErrorDescription
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener

class FetchFunctionAppInfoJob(
    jobKey: FunctionAppInfoKey,
) : BaseResourceJob<FunctionAppInfoKey, FunctionAppInfoArtifact>(jobKey),
    Loggable by Tag("FetchFunctionAppInfoJob(#{id})") {

    override fun onStart(policy: ResourcePolicy) {
        // FORCE_REQUEST skips both local sources, and preview keys never read from them, so both
        // always end up at the server request below.
        if (policy != ResourcePolicy.FORCE_REQUEST) {
            if (!jobKey.isPreview) {
                // A null or empty requested version accepts any version, and it also disables the
                // early returns below, so the server is still asked.
                val applyAnyVersion = jobKey.functionAppVersion.isNullOrEmpty()
                // check if MiniAppInfo carried in key can be used directly
                if (jobKey.functionAppId == jobKey.miniAppInfo.miniProgramId) {
                    // Example: a requested "1.2.0" matches a carried versionCode of "1.2.0", and a
                    // requested null matches whatever version the key carries.
                    val sameVersion = applyAnyVersion || jobKey.functionAppVersion == jobKey.miniAppInfo.versionCode
                    if (sameVersion) {
                        if (isEnabled(LogType.D)) {
                            logD("Using mini app info directly: ${jobKey.miniAppInfo}")
                        }
                        // This success can be followed by further notifySuccess calls from the
                        // cache or the server within the same start.
                        notifySuccess(FunctionAppInfoArtifact(jobKey.miniAppInfo, false))
                        // a specific version can be served from cache alone
                        if (policy == ResourcePolicy.CACHE_FIRST && !applyAnyVersion) {
                            return
                        }
                    }
                }
                // fetch info from local database first
                val cachedFunctionAppInfo = GZLStorageManager.getMiniAppInfoByVersion(
                    ResourceDownloadType.FUNCTIONAL,
                    jobKey.functionAppId,
                    "",
                    jobKey.functionAppVersion
                )
                // Entries flagged isRemoved are skipped. The release failure path writes that flag
                // when the server reports an unsupported version.
                if (cachedFunctionAppInfo != null && !cachedFunctionAppInfo.isRemoved) {
                    // The lookup already receives the requested version, and this comparison also
                    // requires the returned entry to match it when a version was given.
                    if (jobKey.functionAppVersion.isNullOrEmpty()
                        || cachedFunctionAppInfo.versionCode == jobKey.functionAppVersion
                    ) {
                        if (isEnabled(LogType.D)) {
                            logD("Find cached FunctionApp info: $cachedFunctionAppInfo")
                        }
                        notifySuccess(FunctionAppInfoArtifact(cachedFunctionAppInfo, false))
                        if (policy == ResourcePolicy.CACHE_FIRST && !applyAnyVersion) {
                            return
                        }
                    }
                }
            }
        }

        if (isEnabled(LogType.D)) {
            logD("Start requesting FunctionApp info: ${jobKey}")
        }

        // fetch from server
        if (jobKey.isPreview) {
            // Preview info is requested with previewType "experience". handleSuccess never stores
            // it locally.
            requestPreviewMiniAppInfo()
        } else {
            requestReleaseMiniAppInfo()
        }
    }

    /**
     * Cancellation is reported at once. The server callbacks check cancelRequested too, so a late
     * response ends as canceled instead of success or error.
     */
    override fun onCancelRequested() {
        super.onCancelRequested()
        notifyCanceled()
    }

    private fun requestReleaseMiniAppInfo() {
        GZLAtopRequest().requestMiniAppInfo(
            miniAppId = jobKey.functionAppId,
            miniAppTypeCode = "",
            productId = jobKey.productId,
            panelType = jobKey.jsFrameworkVersion ?: "",
            versionCode = jobKey.functionAppVersion,
            deviceId = jobKey.deviceId,
            bundleInfo = null,
            listener = object : OnResponseListener<MiniAppInfo> {
                override fun onSuccess(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    if (cancelRequested) {
                        notifyCanceled()
                        return
                    }

                    if (isEnabled(LogType.D)) {
                        logD("Request FunctionApp info success: $result")
                    }
                    // A successful callback with a missing response, a failed business result or a
                    // null body is still treated as a failure, with no cause attached.
                    if (response != null && response.isSuccess() && result != null) {
                        handleSuccess(result)
                    } else {
                        handleFailure()
                    }
                }

                override fun onFailure(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    if (cancelRequested) {
                        notifyCanceled()
                        return
                    }

                    if (isEnabled(LogType.E)) {
                        logE("Request FunctionApp info failed: $result")
                    }
                    // When the server rejects the version but still returns info, that info is
                    // stored with isRemoved set, so later cache lookups in onStart ignore it.
                    if ("MINIPROGRAM_VERSION_NOT_SUPPORT" == response?.errorCode && result != null) {
                        result.isRemoved = true
                        saveFunctionAppInfoToLocal(result)
                    }
                    // With a null response the cause passed on is null.
                    handleFailure(response?.toException())
                }
            }
        )
    }

    private fun requestPreviewMiniAppInfo() {
        GZLAtopRequest().requestPreviewMiniAppInfo(
            miniAppId = jobKey.functionAppId,
            miniAppTypeCode = "",
            productId = jobKey.productId,
            panelType = jobKey.jsFrameworkVersion ?: "",
            versionCode = jobKey.functionAppVersion,
            previewType = "experience",
            deviceId = jobKey.deviceId,
            bundleInfo = null,
            listener = object : OnResponseListener<MiniAppInfo> {
                override fun onSuccess(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    if (cancelRequested) {
                        notifyCanceled()
                        return
                    }

                    if (isEnabled(LogType.D)) {
                        logD("Request FunctionApp info success: $result")
                    }
                    if (response != null && response.isSuccess() && result != null) {
                        handleSuccess(result)
                    } else {
                        handleFailure()
                    }
                }

                override fun onFailure(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    if (cancelRequested) {
                        notifyCanceled()
                        return
                    }

                    if (isEnabled(LogType.E)) {
                        logE("Request FunctionApp info failed: code=${response?.errorCode}, msg=${response?.errorMsg}")
                    }
                    // Unlike the release path, a rejected preview version is never written to the
                    // database.
                    handleFailure(response?.toException())
                }
            }
        )
    }

    private fun handleSuccess(miniAppInfo: MiniAppInfo) {
        // Only release info is persisted. Preview results are reported without touching the
        // database.
        if (!jobKey.isPreview) {
            saveFunctionAppInfoToLocal(miniAppInfo)
        }
        // The second argument records whether the info came from a preview request. Cached and
        // carried info always pass false.
        notifySuccess(FunctionAppInfoArtifact(miniAppInfo, jobKey.isPreview))
    }

    /**
     * Every failure maps to error description 10010. The optional cause carries the server's error
     * when a response exists.
     */
    private fun handleFailure(error: AtopRequestException? = null) {
        notifyError(
            ResourceJobException(
                MiniAppErrorDescription(10010),
                "Request FunctionApp info failed",
                error
            )
        )
    }


    /**
     * The info is written twice, once as a plain record and once keyed by version, and
     * getMiniAppInfoByVersion is the lookup onStart reads from.
     */
    private fun saveFunctionAppInfoToLocal(miniAppInfo: MiniAppInfo) {
        // save MiniAppInfo to local database
        GZLStorageManager.saveMiniAppInfo(ResourceDownloadType.FUNCTIONAL, miniAppInfo)
        // save MiniAppInfo to local database by version
        GZLStorageManager.saveMiniAppInfoByVersion(ResourceDownloadType.FUNCTIONAL, miniAppInfo)
    }

}
