package com.zenlanex.smart.gzlminiapp.smart_api

import com.zenlanex.smart.gzlminiapp.smart.adapter.NetworkHighWayAdapter
import com.zenlanex.smart.gzlminiapp.smart.adapter.ToolsAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.INetworkHighWayAdapter
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IToolsAdapter

/** The adapters the app hands the mini-app container; the wrappers read them on every call. */
class MiniAppConfig(val toolsAdapter: IToolsAdapter, val networkHighWayAdapter: INetworkHighWayAdapter) {
    companion object {
        @JvmStatic
        var config: MiniAppConfig = MiniAppConfig(ToolsAdapter(), NetworkHighWayAdapter())
    }
}
