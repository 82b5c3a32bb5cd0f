/*
 * Parses and rewrites mini app routes that contain the __functional__ marker, shaped like
 * .../__functional__/<key>/<page>?query. The key and id lookups read the segment between the
 * marker (plus one separator character) and the next slash. isValidFunctionalPage maps the page
 * part through a key-to-URL table, or accepts it if it matches a known page config.
 * getFunctionIdByPath also swaps that segment for a configured miniprogramId when GZLCodeConfig
 * has one.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.text.TextUtils

import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig
import com.zenlanex.smart.gzlminiapp.core.codeconfig.GZLCodeConfig

object GZLFunctionalUtils {
    const val TAG = "GZLFunctionalUtils"
    private const val constPrefix = "__functional__"

    /**
     * 是否是原生页面路由
     *
     * @return 是否为原生页面
     */
    fun isFunctionPageRoute(path: String?): Boolean {
        return if (path != null) path.indexOf(constPrefix) != -1 else false
    }


    /**
     * 获取原生页面的key
     */
    fun getFunctionPageKey(path: String?, functionKey: String?): String? {
        // Null or empty inputs return path unchanged.
        if (path == null || path.isEmpty()
            || functionKey == null || functionKey.isEmpty()
        ) {
            return path
        }
        // Takes the text after the first functionKey plus one character, up to '?' or the end. For
        // example, "a/key/page?x=1" with "key" gives indices 6 to 10, which is "page".
        val end: Int = path.indexOf("?")
        return path.substring(
            path.indexOf(functionKey) + functionKey.length + 1,
            if (-1 == end) path.length else end
        )
    }

    /**
     * 判断是否是合法路由，不合法时返回 null
     */
    fun isValidFunctionalPage(path: String, pageMap: Map<String, String>?): String? {
        return isValidFunctionalPage(path, pageMap, null)
    }

    /**
     * 判断是否是合法路由，不合法时返回 null
     */
    fun isValidFunctionalPage(
        path: String,
        pageMap: Map<String, String>?,
        pages: Map<String, MiniAppPageConfig?>?
    ): String? {
        // Empty and non-functional paths pass through unchanged; null marks an invalid functional
        // route.
        if (path.isEmpty()) {
            return path
        }

        val index: Int = path.indexOf(constPrefix)
        if (-1 == index) {
            return path
        }

        if (pageMap == null || pageMap.isEmpty()) {
            return null
        }
        // Skips the marker and the character after it, then finds the slash that ends the key. The
        // page part starts just past that slash.
        var start: Int = path.indexOf("/", index + constPrefix.length + 1)
        // 非法路由
        if (-1 == start) {
            return null
        }
        start += 1
        var targetPage: String? = null
        // 处理functional开头的路由
        for (entry in pageMap.entries) {
            val nativePageKey = entry.key
            val nativePageUrl = entry.value
            
            val functionalPage = path.substring(start)

            if (functionalPage.startsWith(nativePageKey)) {
                targetPage = path.replaceRange(start, start + nativePageKey.length, nativePageUrl).toString()
            } else if (functionalPage.startsWith(nativePageUrl)) {
                targetPage = path
            }
        }
        val miniprogramPage = path.substring(start)

        // With no table match, the path is accepted if its page part starts with any key in pages;
        // otherwise the result stays null.
        if (TextUtils.isEmpty(targetPage)) {
            if (!pages.isNullOrEmpty()) {
                for (key in pages.keys) {
                    if (miniprogramPage.startsWith(key)) {
                        targetPage = path
                    }
                }
            }
        }
        GZLLog.i(TAG, "$path convert --> $targetPage")
        return targetPage
    }

    fun getFunctionalKeyByPath(path: String?): String? {
        if (isFunctionPageRoute(path)) {
            if (path == null) return null
            val pageStart = path.indexOf(constPrefix) + constPrefix.length + 1
            if (pageStart >= path.length) return null

            val pageEnd = path.indexOf("/", pageStart)
            if (pageEnd <= pageStart) return null

            return path.substring(pageStart, pageEnd)
        }
        return null
    }

    /**
     * 在调用之前，需要 [isFunctionPageRoute] 为true
     */
    fun getFunctionIdByPath(path: String?): String? {
        // A null path, a missing marker or a missing slash after the id all yield null.
        val beginFlag = path?.indexOf(constPrefix)?:-1
        if (-1 == beginFlag) {
            return null
        }

        val begin = beginFlag+ constPrefix.length + 1
        val endFlag = path?.indexOf("/", begin)?:-1
        if (-1 == endFlag) {
            return null
        }
        val id = path?.substring(begin, endFlag)
        // 有配置时使用配置中的 miniprogramId
        val codeConfigInfo: CodeConfigInfo? = GZLCodeConfig.getConfigInfo(id).data
        return codeConfigInfo?.miniprogramId ?: id
    }
}
