/*
 * Wraps an error code, an optional message and an optional payload, where code 0 means success.
 */
package com.zenlanex.smart.gzlminiapp.script.api

import kotlin.jvm.JvmStatic

/**
 * 小程序脚本 SDK 的 Result Bean，聚合错误码、错误信息以及业务数据载荷。
 */
public data class ResultBean<T>(
    val errorCode: Int,
    val errorMsg: String? = null,
    val data: T? = null
) {
    /**
     * Checks errorCode alone, so failure(0, "x") still reports true.
     */
    val isSuccess: Boolean
        get() = errorCode == 0

    public companion object {
        /**
         * Java can call success() with or without data as a static method.
         */
        @JvmStatic
        @JvmOverloads
        public fun <T> success(data: T? = null): ResultBean<T> =
            ResultBean(errorCode = 0, errorMsg = null, data = data)

        @JvmStatic
        @JvmOverloads
        public fun <T> failure(errorCode: Int, errorMsg: String? = null, data: T? = null): ResultBean<T> =
            ResultBean(errorCode = errorCode, errorMsg = errorMsg, data = data)
    }
}
