package com.zenlanex.smart.gzlminiapp.core.launcher.pipeline

import java.util.concurrent.CopyOnWriteArrayList

/** The scripts of a launch as they load, told to its listeners one by one. */
class JsPipeline {
    interface JsArtifactListener {
        fun onJsArtifactLoaded(artifact: JsArtifact)
    }

    private val listeners = CopyOnWriteArrayList<JsArtifactListener>()

    fun addArtifactListener(listener: JsArtifactListener) {
        listeners.add(listener)
    }

    fun onArtifactLoaded(artifact: JsArtifact) {
        for (listener in listeners) listener.onJsArtifactLoaded(artifact)
    }
}
