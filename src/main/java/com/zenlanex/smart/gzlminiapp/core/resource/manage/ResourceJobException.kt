package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.error.MiniAppErrorDescription

/** A resource job that failed, with the error the loading page shows. */
class ResourceJobException(
    val description: MiniAppErrorDescription,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
