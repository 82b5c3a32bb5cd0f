package com.zenlanex.smart.gzlminiapp.script.runtime.engine

internal fun wrapUserScriptForIsolation(script: String): String {
    return """
        (function() {
          $script
          globalThis.main = typeof main === 'function' ? main : undefined;
          globalThis.dispose = typeof dispose === 'function' ? dispose : undefined;
        })();
    """.trimIndent()
}
