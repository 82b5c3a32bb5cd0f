/*
 * Pairs each dispose outcome with the string its wireValue carries.
 */
package com.zenlanex.smart.gzlminiapp.script.api

/**
 * 脚本实例销毁阶段的执行状态及其传输值。
 */
public enum class DisposeStatus(public val wireValue: String) {
    COMPLETED("success"),
    FAILED("error"),
    TIMED_OUT("timeout")
}
