package com.zenlanex.smart.gzlminiapp.core.app

/** A function app whose logic has loaded, by its entry code or id. */
class FunctionResultBean(val functionId: String)
