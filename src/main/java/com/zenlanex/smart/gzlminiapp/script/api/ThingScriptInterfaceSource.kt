package com.zenlanex.smart.gzlminiapp.script.api

/**
 * 脚本交互接口来源。
 */
enum class ThingScriptInterfaceSource(val wireValue: String) {
    /**
     * 本次新创建。
     */
    CREATED("created"),

    /**
     * 复用已有接口。
     */
    REUSED("reused"),
}
