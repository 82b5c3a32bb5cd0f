// Stand-in for the vendor SDK's cache policies of cloud requests.
package com.calverex.smart.android.network.cache;

public enum CachePolicy {
    /** A fresh cached answer first, then the cloud's. */
    CACHE_THEN_NETWORK,
    /** A fresh cached answer alone, else the cloud's. */
    CACHE_ELSE_NETWORK,
    NETWORK_ONLY
}
