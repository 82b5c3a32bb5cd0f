package com.zenlanex.smart.gzlminiapp.core.launcher.task

import com.zenlanex.smart.gzlminiapp.core.launcher.pipeline.JsArtifact

/** The mini app's own script. */
class MiniAppJsArtifact(override val path: String) : JsArtifact
