/*
 * Builds a MiniAppInfoKey from the launch params, the spec, the framework info and the locally
 * stored mini app info. It passes that key to MiniAppResourceManager under the
 * CACHE_FIRST_AND_REQUEST policy. The callback maps success, error and cancel onto the task's
 * complete, error and cancel notifications, and on success only the MiniAppInfo inside the
 * artifact is passed on.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.task

import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.db.GZLStorageManager
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppExtraInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppLaunchParams
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppInfoArtifact
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppInfoKey
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppResourceManager
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourceJob
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourcePolicy

/**
 * 小程序信息获取任务
 *
 * 使用 MiniAppResourceManager 获取小程序元数据。
 */
class MiniAppInfoNewTask(container: TaskContainer) : Task<MiniAppInfo>(container) {

    // ========== Inputs ==========

    val launchParams: Input<MiniAppLaunchParams> by requiredInput()
    /**
     * Supplies the id, entry code, version and channel used both in the key and in the local
     * storage lookup.
     */
    val miniAppSpec: Input<MiniAppSpec> by requiredInput()
    val frameworkInfo: Input<MiniAppFrameworkInfo> by requiredInput()

    // ========== Outputs ==========

    val miniAppInfo: Output<MiniAppInfo> by output()

    // ========== Lifecycle ==========

    override fun onExecute() {
        // 构建 JobKey
        val jobKey = createJobKey()

        // 委托给 MiniAppResourceManager 获取（缓存优先并请求）
        MiniAppResourceManager.fetchMiniAppInfo(
            jobKey,
            object : ResourceJob.Callback<MiniAppInfoArtifact> {
                // Unwraps the artifact so that the task result is the bare MiniAppInfo.
                override fun onSuccess(result: MiniAppInfoArtifact) {
                    // 直接完成
                    notifyComplete(result.miniAppInfo)
                }

                // Failures from the manager become the task's error without any wrapping.
                override fun onError(error: Throwable) {
                    notifyError(error)
                }

                override fun onCanceled() {
                    notifyCanceled()
                }
            },
            ResourcePolicy.CACHE_FIRST_AND_REQUEST
        )
    }

    // ========== Helper Methods ==========

    /**
     * 创建 MiniAppInfoKey
     */
    private fun createJobKey(): MiniAppInfoKey {
        // All three inputs are read before the fetch starts, so a missing input throws out of
        // onExecute and no request is made.
        val params = launchParams.getOrThrow()
        val spec = miniAppSpec.getOrThrow()
        val framework = frameworkInfo.getOrThrow()

        // 提取 deviceId（如果是 DeviceExtra）
        val deviceId = (params.extraInfo as? MiniAppExtraInfo.DeviceExtra)?.deviceId

        // 获取缓存的版本
        val cachedVersion = GZLStorageManager.getLocalMiniAppInfo(spec.miniAppId, spec.channelId)?.versionCode

        // Being a data class, two keys are equal only when all nine fields match. For example, the
        // same app with a different locally cached versionCode gives a different key. A non-empty
        // experienceCode makes isPreview true.
        return MiniAppInfoKey(
            miniAppId = spec.miniAppId,
            entryCode = spec.entryCode,
            experienceCode = params.experienceCode,
            jsFrameworkVersion = framework.jssdkVersion,
            miniAppVersion = spec.miniAppVersion,
            channelId = spec.channelId,
            productId = params.productId,
            deviceId = deviceId,
            cachedMiniprogramVersion = cachedVersion
        )
    }
}
