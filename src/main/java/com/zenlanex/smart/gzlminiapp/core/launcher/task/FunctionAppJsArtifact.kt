package com.zenlanex.smart.gzlminiapp.core.launcher.task

import com.zenlanex.smart.gzlminiapp.core.launcher.pipeline.JsArtifact

/** The script of a function app that the mini app opens. */
class FunctionAppJsArtifact(override val path: String, val functionConfig: FunctionConfig) : JsArtifact {
    class FunctionConfig(val entryCode: String?, val appId: String?)
}
