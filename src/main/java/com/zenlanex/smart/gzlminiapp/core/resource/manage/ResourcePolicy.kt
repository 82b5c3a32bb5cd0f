package com.zenlanex.smart.gzlminiapp.core.resource.manage

/** Where a resource job may take its result from. */
enum class ResourcePolicy {
    /** The local copy when there is one, else the cloud. */
    CACHE_FIRST,

    /** The local copy first, then the cloud as well, to bring the copy up to date. */
    CACHE_FIRST_AND_REQUEST,

    /** The cloud only. */
    FORCE_REQUEST
}
