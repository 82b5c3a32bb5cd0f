package com.zenlanex.smart.gzlminiapp.core.sandbox

object FileConstants {
    /** The host of the urls a mini app's own files load from. */
    const val MINI_APP_SCHEME_HOST = "gzlminiapp://"
}
