package com.zenlanex.smart.gzlminiapp.core.api.utils

/** Logs under the given name; for objects that log as [Loggable] by delegation. */
class Tag(private val name: String) : Loggable {
    override val logTag: String
        get() = name
}
