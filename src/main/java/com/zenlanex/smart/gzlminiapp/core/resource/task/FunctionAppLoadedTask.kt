/*
 * Registers a listener on the JS pipeline and then completes at once with Unit, so the listener
 * keeps reacting to artifacts after the task itself has finished. A function-app artifact tells
 * the mini app that its function logic has loaded, but only when the functional key taken from the
 * resolved path matches that artifact. It also broadcasts one success result per non-empty
 * identifier on the inner functional event bus. A mini-app artifact only notifies the tracker. All
 * logging and assertion members forward to one private Tag.
 */
package com.zenlanex.smart.gzlminiapp.core.resource.task

import com.zenlanex.smart.gzlminiapp.arch.task.Task
import com.zenlanex.smart.gzlminiapp.arch.task.TaskContainer
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.app.FunctionResultBean
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.functional.EventDefineOfGZLInnerFunctionalEvent
import com.zenlanex.smart.gzlminiapp.core.launcher.pipeline.JsArtifact
import com.zenlanex.smart.gzlminiapp.core.launcher.pipeline.JsPipeline
import com.zenlanex.smart.gzlminiapp.core.launcher.task.FunctionAppJsArtifact
import com.zenlanex.smart.gzlminiapp.core.launcher.task.MiniAppJsArtifact
import com.zenlanex.smart.gzlminiapp.core.utils.GZLFunctionalUtils
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import com.calverex.android.eventbus.ThingLiveBus

/**
 * Produces no output value; its only lasting effect is the listener it leaves attached to the
 * pipeline.
 */
class FunctionAppLoadedTask(container: TaskContainer) : Task<Unit>(container), Loggable {

    val jsPipeline: Input<JsPipeline> by requiredInput()
    val miniApp: Input<MiniApp> by requiredInput()
    val resolvedPath: Input<String> by requiredInput()
    private val tag = Tag("FunctionAppLoadedTask")
    override fun onExecute() {
        // miniApp and resolvedPath are read only inside the callbacks, when an artifact arrives,
        // not when the task executes.
        jsPipeline.getOrThrow().addArtifactListener(object : JsPipeline.JsArtifactListener {
            override fun onJsArtifactLoaded(artifact: JsArtifact) {
                // The when has no else branch, so artifact types other than these two are ignored.
                when (artifact) {
                    is FunctionAppJsArtifact -> {
                        // FunctionalApp加载完成
                        handleFunctionAppLoaded(artifact)
                    }

                    is MiniAppJsArtifact -> {
                        // MiniApp加载完成：通知tracker
                        miniApp.getOrThrow().tracker.onMiniAppJsLoaded()
                    }
                }
            }
        })
        // 完成回调：标记任务完成
        notifyComplete(Unit)
    }

    private fun handleFunctionAppLoaded(artifact: FunctionAppJsArtifact) {
        val path = resolvedPath.getOrThrow()

        // The key may be null or empty, and then the match check below never passes.
        val functionKey: String? = GZLFunctionalUtils.getFunctionalKeyByPath(path)
        val entryCode = artifact.functionConfig.entryCode
        val appId = artifact.functionConfig.appId

        // For example, a path whose key is "abc" and an artifact whose entryCode is "abc" triggers
        // onFunctionLogicJSLoaded; a key matching neither entryCode nor appId skips it.
        if (!functionKey.isNullOrEmpty() && (functionKey == entryCode || functionKey == appId)) {
            miniApp.getOrThrow().onFunctionLogicJSLoaded()
        }

        // entryCode and appId are checked separately, so an artifact with both set sends two
        // events, and equal values send the same identifier twice.
        if (!entryCode.isNullOrEmpty()) {
            notifyFunctionalResult(GZLCheckResult(true, FunctionResultBean(entryCode)))
        }

        if (!appId.isNullOrEmpty()) {
            notifyFunctionalResult(GZLCheckResult(true, FunctionResultBean(appId)))
        }
    }

    /**
     * Each result is sent on the functionalJSInject channel of the inner functional event
     * definition.
     */
    private fun notifyFunctionalResult(result: GZLCheckResult<FunctionResultBean>) {
        ThingLiveBus.of(EventDefineOfGZLInnerFunctionalEvent::class.java)
            .functionalJSInject()
            .send(result)
    }

    /**
     * This and the following overrides only forward to tag, so every log line carries the
     * FunctionAppLoadedTask tag.
     */
    override fun assert_(expr: Boolean, lazyMessage: () -> String) {
        tag.assert_(expr, lazyMessage)
    }

    override val isAssertEnabled: Boolean
        get() = tag.isAssertEnabled

    override val logTag: String
        get() = tag.logTag

    override fun isEnabled(level: LogType): Boolean {
        return tag.isEnabled(level)
    }

    override fun logD(message: String) {
        tag.logD(message)
    }

    override fun logE(ex: Exception, message: String) {
        tag.logE(ex, message)
    }

    override fun logE(message: String) {
        tag.logE(message)
    }

    override fun logI(message: String) {
        tag.logI(message)
    }

    override fun logV(message: String) {
        tag.logV(message)
    }

    override fun logW(message: String) {
        tag.logW(message)
    }
}
