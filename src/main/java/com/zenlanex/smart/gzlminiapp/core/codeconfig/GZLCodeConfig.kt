/*
 * Looks up what an entry code opens. A null or empty code fails at once with EMPTY_CODE, and a
 * code already held returns its cached config without a request. Any other code issues a request
 * and returns the answer that its listener has set.
 */
package com.zenlanex.smart.gzlminiapp.core.codeconfig

import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import java.util.concurrent.ConcurrentHashMap

/** What the cloud says an entry code opens, asked once per code. */
object GZLCodeConfig {
    const val API_CODE_CONFIG = "thing.m.miniapp.code.config"
    /**
     * Keyed by entry code, and only non-null successful results are stored, so a failed code is
     * asked for again the next time.
     */
    private val configs = ConcurrentHashMap<String, CodeConfigInfo>()

    @JvmStatic
    fun getConfigInfo(code: String?): GZLCheckResult<CodeConfigInfo> {
        if (code.isNullOrEmpty()) return GZLCheckResult(false, null, "EMPTY_CODE")
        configs[code]?.let { return GZLCheckResult(true, it) }
        // Starts as a failure with no error code, which is what the caller receives if no listener
        // has replaced it.
        var answer = GZLCheckResult<CodeConfigInfo>(false, null)
        GZLAtopRequest().request(API_CODE_CONFIG, CodeConfigInfo::class.java, object : OnResponseListener<CodeConfigInfo> {
            override fun onSuccess(result: CodeConfigInfo?) {
                result?.let { configs[code] = it }
                // A null body counts as a failure and is not cached.
                answer = GZLCheckResult(result != null, result)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                answer = GZLCheckResult(false, null, errorCode, errorMsg)
            }
        }, "code" to code)
        return answer
    }
}
