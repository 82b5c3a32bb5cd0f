package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** A highway request: API name, version, method and parameters. */
class HighwayApiParams(
    val url: String,
    val version: String,
    var httpMethod: String? = null,
    var businessParams: Map<String, Any>? = null,
    var commonParams: Map<String, Any>? = null
)
