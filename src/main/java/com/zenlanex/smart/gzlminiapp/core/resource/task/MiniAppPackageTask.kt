/*
 * Resolves the local directory of a mini app's file package once its MiniAppInfo is known.
 * onExecute picks a ResourcePolicy from the launch parameters, builds a MiniAppPackKey and hands
 * both to MiniAppResourceManager. On success the callback tells the mini app's tracker whether the
 * package came from local cache, then completes with a MiniAppPackage that wraps the directory.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.task

import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.arch.task.TaskException
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppLaunchParams
import com.zenlanex.smart.gzlminiapp.core.resource.MiniAppPackage
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppPackArtifact
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppPackKey
import com.zenlanex.smart.gzlminiapp.core.resource.manage.MiniAppResourceManager
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourceJob
import com.zenlanex.smart.gzlminiapp.core.resource.manage.ResourcePolicy

/**
 * Description: 获取小程序文件包任务
 */
class MiniAppPackageTask(container: TaskContainer) : Task<MiniAppPackage>(container) {

    val miniApp by requiredInput<MiniApp>()
    val launchParams by requiredInput<MiniAppLaunchParams>()
    val miniAppInfo by requiredInput<MiniAppInfo>()

    val miniAppPackage by output<MiniAppPackage>()

    override fun onExecute() {
        val launchParams = launchParams.getOrThrow()
        val miniAppInfo = miniAppInfo.getOrThrow()
        // The branches are checked in order, so a non-empty channelId with ignoreAiPtChannelCache
        // set forces a request even when an experienceCode is present. For example, channelId ""
        // with the flag set falls through to the experienceCode checks: no code gives
        // CACHE_FIRST_AND_REQUEST and a code gives CACHE_FIRST.
        val policy = when {
            // 是否忽略 AI 控制台缓存
            launchParams.channelId.isNullOrEmpty().not() && launchParams.ignoreAiPtChannelCache -> {
                ResourcePolicy.FORCE_REQUEST
            }

            launchParams.experienceCode == null -> {
                ResourcePolicy.CACHE_FIRST_AND_REQUEST
            }

            else -> {
                ResourcePolicy.CACHE_FIRST
            }
        }
        // A missing pagePath becomes an empty string, and the boolean records whether an
        // experienceCode was given.
        val miniAppPackageKey = MiniAppPackKey(
            miniAppInfo,
            launchParams.experienceCode != null,
            launchParams.pagePath ?: "",
            launchParams.channelId
        )
        MiniAppResourceManager.fetchMiniAppPackage(
            miniAppPackageKey,
            object : ResourceJob.Callback<MiniAppPackArtifact> {

                override fun onSuccess(result: MiniAppPackArtifact) {
                    // miniApp is read with getOrNull, so a missing MiniApp only skips the tracking
                    // and the task still completes.
                    miniApp.getOrNull()?.tracker?.onPackageCacheResolved(result.fromLocalCache)
                    notifyComplete(MiniAppPackage((result.packageDir)))
                }

                override fun onError(error: Throwable) {
                    notifyError(error)
                }

                override fun onCanceled() {
                    // Cancellation is turned into a TaskException, so consumers of this task see a
                    // failure and not a cancel.
                    notifyError(TaskException("MiniAppPackageTask was canceled"))
                }
            },
            policy
        )
    }
}
