package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/**
 * How a highway request may be answered from the cache: the request's id, the policy
 * (CACHE_THEN_NETWORK, CACHE_ELSE_NETWORK or NETWORK_ONLY) and how long a cached answer holds, in ms.
 */
class ApiRequestCacheBean(val requestId: String?, val policy: String?, val timestamp: Long?)
