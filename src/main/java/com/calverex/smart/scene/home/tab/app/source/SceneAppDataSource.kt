/*
 * Turns the callback-based SceneAppBusiness requests into suspend functions. Each call starts a
 * request with a listener and suspends until that listener resumes the coroutine. On success it
 * resumes with the response body, which may be null. On failure it throws an Exception carrying
 * the server error message, or a fixed fallback text when none exists, so callers must catch it.
 * Deletion uses suspendBoolean, a shared wrapper for Boolean results that also logs failures with
 * the operation name.
 */
package com.calverex.smart.scene.home.tab.app.source

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp
import com.calverex.smart.scene.home.tab.app.business.SceneAppBusiness

import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * # 用途
 * 基于回调式 [SceneAppBusiness] 为协程层提供挂起函数接口。
 *
 * # 核心方法
 * - [loadList]：对应列表接口，内部转换为挂起函数。
 * - [loadTemplateList]：对应模板列表接口。
 * - [deleteApp]：对应删除接口。
 *
 * # 源码逻辑
 * 每个方法都用 [suspendCancellableCoroutine] 包装回调回流，成功时 resume，业务失败时抛异常给协程层。
 */
@Singleton
class SceneAppDataSource : ISceneAppDataSource {
    /**
     * One SceneAppBusiness instance serves all three operations of this data source.
     */
    private val business = SceneAppBusiness()

    override suspend fun loadList(req: SceneAppListReq): SceneAppListRsp? =
        suspendCancellableCoroutine { continuation ->
            business.getSceneAppList(
                req,
                object : Business.ResultListener<SceneAppListRsp> {
                    override fun onFailure(result: BusinessResponse?, rsp: SceneAppListRsp?, apiName: String?) {
                        // The message falls back to fixed text when either the response or its
                        // errorMsg is null; this path writes no log, unlike the other two.
                        continuation.resumeWithException(Exception(result?.errorMsg ?: "loadList failed"))
                    }

                    override fun onSuccess(result: BusinessResponse?, rsp: SceneAppListRsp?, apiName: String?) {
                        // The body is passed on even when null, so callers must handle a
                        // successful call that returns no list.
                        continuation.resume(rsp)
                    }
                }
            )
        }

    override suspend fun loadTemplateList(req: SceneAppTemplateListReq): SceneAppTemplateListRsp? =
        suspendCancellableCoroutine { continuation ->
            business.getTemplateList(
                req,
                object : Business.ResultListener<SceneAppTemplateListRsp> {
                    override fun onFailure(result: BusinessResponse?, rsp: SceneAppTemplateListRsp?, apiName: String?) {
                        L.e(
                            TAG,
                            "loadTemplateList onFailure: errorCode=${result?.errorCode}, errorMsg=${result?.errorMsg}"
                        )
                        continuation.resumeWithException(Exception(result?.errorMsg ?: "loadTemplateList failed"))
                    }

                    override fun onSuccess(result: BusinessResponse?, rsp: SceneAppTemplateListRsp?, apiName: String?) {
                        continuation.resume(rsp)
                    }
                }
            )
        }

    override suspend fun deleteApp(req: SceneAppDeleteReq): Boolean =
        suspendBoolean("deleteApp") { business.deleteApp(req, it) }

    private suspend fun suspendBoolean(
        operation: String,
        request: (Business.ResultListener<Boolean>) -> Unit
    ): Boolean = suspendCancellableCoroutine { continuation ->
        request(object : Business.ResultListener<Boolean> {
            // Besides the error code and message, this log also records apiName.
            override fun onFailure(result: BusinessResponse?, rsp: Boolean?, apiName: String?) {
                L.e(
                    TAG,
                    "$operation onFailure: apiName=$apiName, errorCode=${result?.errorCode}, errorMsg=${result?.errorMsg}"
                )
                continuation.resumeWithException(Exception(result?.errorMsg ?: "$operation failed"))
            }

            override fun onSuccess(result: BusinessResponse?, rsp: Boolean?, apiName: String?) {
                // Example: a success body of true resumes true, while false or null both resume
                // false, so a success with no body reads as not deleted.
                continuation.resume(rsp == true)
            }
        })
    }

    companion object {
        private const val TAG = "SceneAppDataSource"
    }
}
