package com.zenlanex.smart.gzlminiapp.core.launcher.pipeline

/** A script of a launch that has loaded: the file it came from. */
interface JsArtifact {
    val path: String
}
