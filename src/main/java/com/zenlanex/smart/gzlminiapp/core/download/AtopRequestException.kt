package com.zenlanex.smart.gzlminiapp.core.download

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.BusinessResponseWrapper

/** A cloud request that failed, with the cloud's error code. */
class AtopRequestException(val errorCode: String?, val errorMsg: String?) : Exception("$errorCode: $errorMsg")

fun BusinessResponseWrapper.toException() = AtopRequestException(errorCode, errorMsg)
