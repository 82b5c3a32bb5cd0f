/*
 * Resolves a mini app's info and package through jobs that report once, via BaseResourceJob's
 * callback. The info job may answer from local storage and then, unless the policy is CACHE_FIRST,
 * still asks the cloud, whose later result the base class drops. The package job reuses a
 * non-empty unpacked folder, or downloads and unpacks the archive on an IO thread.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.constants.ResourceDownloadType
import com.zenlanex.smart.gzlminiapp.core.db.GZLStorageManager
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.core.download.toException
import com.zenlanex.smart.gzlminiapp.core.error.MiniAppErrorDescription
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import java.io.File
import java.net.URL

/** Resolves a mini app's info and file package, from this phone or from the cloud. */
object MiniAppResourceManager {

    fun fetchMiniAppInfo(key: MiniAppInfoKey, callback: ResourceJob.Callback<MiniAppInfoArtifact>, policy: ResourcePolicy) =
        FetchMiniAppInfoJob(key).start(policy, callback)

    fun fetchMiniAppPackage(key: MiniAppPackKey, callback: ResourceJob.Callback<MiniAppPackArtifact>, policy: ResourcePolicy) =
        FetchMiniAppPackageJob(key).start(policy, callback)

    /** The folder a mini app's version is unpacked to. */
    fun packageDir(info: MiniAppInfo, isPreview: Boolean): File =
        File(GZLMiniAppUtil.getApplication().filesDir, "gzl_miniapp/${info.miniProgramId}/${info.versionCode}${if (isPreview) "_preview" else ""}")

    private class FetchMiniAppInfoJob(key: MiniAppInfoKey) : BaseResourceJob<MiniAppInfoKey, MiniAppInfoArtifact>(key) {
        override fun onStart(policy: ResourcePolicy) {
            val id = jobKey.miniAppId
            // The cache is skipped for FORCE_REQUEST, for previews and when no id is given.
            if (policy != ResourcePolicy.FORCE_REQUEST && !jobKey.isPreview && !id.isNullOrEmpty()) {
                val cached = GZLStorageManager.getLocalMiniAppInfo(id, jobKey.channelId)
                // A removed entry, or one of another version than asked, falls through to the
                // cloud; an empty requested version accepts any cached one.
                if (cached != null && !cached.isRemoved
                    && (jobKey.miniAppVersion.isNullOrEmpty() || jobKey.miniAppVersion == cached.versionCode)) {
                    notifySuccess(MiniAppInfoArtifact(cached, false))
                    // Under other non-force policies the cloud is still asked; its answer
                    // refreshes storage but reaches no one, because the callback was already
                    // taken.
                    if (policy == ResourcePolicy.CACHE_FIRST) return
                }
            }
            val listener = object : OnResponseListener<MiniAppInfo> {
                override fun onSuccess(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    // A cancel during the request ends as canceled, not as success.
                    if (cancelRequested) return notifyCanceled()
                    // A null result counts as a failure.
                    if (result == null) return onFailure(response, null, apiName)
                    // Preview info is not stored, so it is never served from the cache later.
                    if (!jobKey.isPreview) GZLStorageManager.saveMiniAppInfo(ResourceDownloadType.MINIAPP, result)
                    notifySuccess(MiniAppInfoArtifact(result, jobKey.isPreview))
                }

                override fun onFailure(response: BusinessResponseWrapper?, result: MiniAppInfo?, apiName: String?) {
                    if (cancelRequested) return notifyCanceled()
                    // Error 10010 wraps the response's exception as its cause, which the launcher
                    // reads for the cloud's code.
                    notifyError(ResourceJobException(MiniAppErrorDescription(10010), "Request MiniApp info failed", response?.toException()))
                }
            }
            if (jobKey.isPreview) {
                GZLAtopRequest().requestPreviewMiniAppInfo(id, "", jobKey.productId, jobKey.jsFrameworkVersion, jobKey.miniAppVersion,
                    "experience", jobKey.deviceId, null, listener)
            } else {
                GZLAtopRequest().requestMiniAppInfo(id, "", jobKey.productId, jobKey.jsFrameworkVersion, jobKey.miniAppVersion,
                    jobKey.deviceId, null, listener, jobKey.entryCode, jobKey.channelId)
            }
        }
    }

    /** Downloads the version's .tar.gz from the address its info gives and unpacks it. */
    private class FetchMiniAppPackageJob(key: MiniAppPackKey) : BaseResourceJob<MiniAppPackKey, MiniAppPackArtifact>(key) {
        override fun onStart(policy: ResourcePolicy) {
            val info = jobKey.miniAppInfo
            val dir = packageDir(info, jobKey.isPreview)
            // Unless the policy is FORCE_REQUEST, any non-empty folder counts as unpacked;
            // dir.list() is null when the folder does not exist.
            if (policy != ResourcePolicy.FORCE_REQUEST && !dir.list().isNullOrEmpty()) {
                return notifySuccess(MiniAppPackArtifact(info, dir.path, true))
            }
            ThreadPoolManager.executeIOByThing {
                // The archive sits next to the folder, such as 1.2.0.tar.gz.
                val archive = File(dir.parentFile, "${dir.name}.tar.gz")
                val unpacked = runCatching {
                    // Clearing first keeps files of an earlier unpack from mixing with the new
                    // one.
                    dir.deleteRecursively()
                    dir.mkdirs()
                    URL(info.fileUrl).openStream().use { input -> archive.outputStream().use { input.copyTo(it) } }
                    GZLWrapper.unTargzFile(archive.path, dir.path)
                }
                // The archive is removed whether or not unpacking succeeded.
                archive.delete()
                when {
                    // A cancel wins even over a successful unpack and leaves the folder in place.
                    cancelRequested -> notifyCanceled()
                    // Success needs unTargzFile to return true; an exception or false lands in the
                    // error branch.
                    unpacked.getOrDefault(false) -> notifySuccess(MiniAppPackArtifact(info, dir.path, false))
                    else -> {
                        // The partial folder is removed so the next start does not take it as
                        // unpacked.
                        dir.deleteRecursively()
                        notifyError(ResourceJobException(MiniAppErrorDescription(10011), "Download MiniApp package failed", unpacked.exceptionOrNull()))
                    }
                }
            }
        }
    }
}
