package com.zenlanex.smart.gzlminiapp.core.codeconfig

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Widget codes: the cloud's configuration of a code, asked for on the caller's (background) thread. */
object GZLCodeConfig {
    private const val API_CODE_CONFIG = "thing.m.miniapp.code.config"

    /** A code's configuration: data is the CodeConfigInfo when the cloud knew the code. */
    class ConfigInfo(val isSuccess: Boolean, val data: Any?)

    @JvmStatic
    fun getConfigInfo(code: String): ConfigInfo? {
        val params = ApiParams(API_CODE_CONFIG, "1.0")
        params.putPostData("code", code)
        var answer: ConfigInfo? = null
        val done = CountDownLatch(1)
        Business().asyncRequest(params, CodeConfigInfo::class.java, object : Business.ResultListener<CodeConfigInfo> {
            override fun onSuccess(response: BusinessResponse?, result: CodeConfigInfo?, apiName: String?) {
                answer = ConfigInfo(true, result)
                done.countDown()
            }

            override fun onFailure(response: BusinessResponse?, result: CodeConfigInfo?, apiName: String?) {
                answer = ConfigInfo(false, result)
                done.countDown()
            }
        })
        done.await(10, TimeUnit.SECONDS)
        return answer
    }
}
