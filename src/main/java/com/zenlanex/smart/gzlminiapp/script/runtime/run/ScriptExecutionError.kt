/*
 * Lists the kinds of script failure, each with the code and message that go into failure results.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.run

enum class ScriptExecutionError(val code: Int, val message: String) {
    SCRIPT_SYNTAX_ERROR(-1, "script syntax error"),
    SCRIPT_MAIN_INVALID(-2, "script main invalid"),
    SCRIPT_ENV_INVALID(-3, "script env invalid"),
    SCRIPT_CONTEXT_INIT_FAILED(-4, "script context init failed"),
    SCRIPT_INJECT_FAILED(-5, "script inject failed"),
    /**
     * SCRIPT_TIMEOUT and SCRIPT_RUNTIME_EXCEPTION share code -1 with SCRIPT_SYNTAX_ERROR, so only
     * the message tells them apart.
     */
    SCRIPT_TIMEOUT(-1, "timeout"),
    SCRIPT_RUNTIME_EXCEPTION(-1, "unknown"),
    SCRIPT_RESULT_INVALID(-8, "script result invalid"),
    SCRIPT_SIZE_EXCEEDED(-9, "SIZE_EXCEEDED"),
    SCRIPT_DOWNLOAD_FAILED(-10, "script download failed"),
    SCRIPT_EMPTY(-11, "script content is empty")
}
