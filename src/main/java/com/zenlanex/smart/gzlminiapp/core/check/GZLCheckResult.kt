package com.zenlanex.smart.gzlminiapp.core.check

import android.content.Context

/** The outcome of a launch check: its data, or the error code and message the loading page shows. */
class GZLCheckResult<T>(
    val isSuccess: Boolean,
    val data: T?,
    val errorCode: String? = null,
    val errorMessage: String? = null
) {
    fun getErrorDetail(context: Context): String =
        listOfNotNull(errorMessage, errorCode?.let { "($it)" }).joinToString(" ")
}
