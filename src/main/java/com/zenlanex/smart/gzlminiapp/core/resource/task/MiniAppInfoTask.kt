/*
 * Fetches a mini app's metadata for a launch. It reads the launch inputs, packs them into a
 * MiniAppInfoKey and asks MiniAppResourceManager to resolve it under the CACHE_FIRST_AND_REQUEST
 * policy. The manager's callback is the only way the task finishes: success completes with the
 * artifact's MiniAppInfo, and errors and cancellation are passed on unchanged.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.task

import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppLaunchParams
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppInfoArtifact
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppInfoKey
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppResourceManager
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourceJob
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourcePolicy

/**
 * Description: 获取小程序信息任务
 */
class MiniAppInfoTask(container: TaskContainer) : Task<MiniAppInfo>(container) {

    val launchParams by requiredInput<MiniAppLaunchParams>()
    val miniAppId by requiredInput<String>()
    val entryCode by requiredInput<String>()
    val deviceId by requiredInput<String>()
    val jsFrameworkVersion by requiredInput<String>()

    val miniAppInfo by output<MiniAppInfo>()

    override fun onExecute() {
        // Each callback ends the task in one way, and cancellation stays a cancel here rather than
        // becoming an error.
        val callback = object : ResourceJob.Callback<MiniAppInfoArtifact> {
            override fun onSuccess(result: MiniAppInfoArtifact) {
                notifyComplete(result.miniAppInfo)
            }

            override fun onError(error: Throwable) {
                notifyError(error)
            }

            override fun onCanceled() {
                notifyCanceled()
            }
        }
        MiniAppResourceManager.fetchMiniAppInfo(
            createJobKey(),
            callback,
            ResourcePolicy.CACHE_FIRST_AND_REQUEST
        )
    }

    private fun createJobKey(): MiniAppInfoKey {
        // Only launchParams is read with getOrThrow, so a missing launch parameter fails before
        // any request is made, while the ids and framework version may go into the key as null.
        val launchParams = launchParams.getOrThrow()
        return MiniAppInfoKey(
            miniAppId.getOrNull(),
            entryCode.getOrNull(),
            launchParams.experienceCode,
            jsFrameworkVersion.getOrNull(),
            launchParams.useMiniAppVersion,
            launchParams.channelId,
            launchParams.productId,
            deviceId.getOrNull()
        )
    }
}
