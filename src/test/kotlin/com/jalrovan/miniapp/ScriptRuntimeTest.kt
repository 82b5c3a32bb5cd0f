/*
 * Drives the mini-app script runtime through ThingScriptManager on the main looper. await and
 * panelScript turn the manager's callbacks into plain return values: they poll an AtomicReference
 * while idling the looper, so each test reads as straight-line code. The tests evaluate a main
 * function with parameters and call a host React Native module named through the rnClassMap
 * environment entry. They also check the manager's interface cache, which drops an interface once
 * it is disposed and drops the first of six panels made in a row.
 */
package com.jalrovan.miniapp

import android.os.Looper
import com.jalrovan.AppTestRunner
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactMethod
import com.zenlanex.smart.gzlminiapp.script.api.EvalScriptOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptCreateCallback
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterface
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterfaceSource
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptManager
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Waits, idling the main looper, until the block's answer is set. */
internal fun <T> await(block: (AtomicReference<T>) -> Unit): T {
    val box = AtomicReference<T>()
    block(box)
    // After 20 seconds the loop stops, and requireNotNull fails with "no answer" instead of
    // letting the test hang.
    val end = System.currentTimeMillis() + 20_000
    // Null means "not answered yet", so only a non-null answer ends the wait early.
    while (box.get() == null && System.currentTimeMillis() < end) {
        // Work posted to the main looper runs only when the looper is idled. The short sleep
        // leaves time for work on other threads.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return requireNotNull(box.get()) { "no answer" }
}

/** The script interface of a device's panel, from ThingScriptManager. */
internal fun panelScript(deviceId: String, env: Map<String, Any?>? = null): ThingScriptInterface = await { box ->
    ThingScriptManager.getInstance().scriptInterfaceForPanelMiniAppId(deviceId, null, null, env, object : ThingScriptCreateCallback {
        override fun onSuccess(scriptInterface: ThingScriptInterface, source: ThingScriptInterfaceSource) = box.set(scriptInterface)
        // A failure is thrown rather than put in box.
        override fun onFailure(error: Throwable) = throw error
    })
}

/** The mini-app script runtime, through ThingScriptManager and the service table. */
@RunWith(AppTestRunner::class)
class ScriptRuntimeTest {
    /**
     * A getter, so every use calls getInstance again instead of keeping one instance in the test
     * object.
     */
    private val manager get() = ThingScriptManager.getInstance()

    /**
     * params defaults to null, for scripts whose main takes none.
     */
    private fun ThingScriptInterface.eval(script: String, params: Map<String, Any?>? = null) =
        await<ResultBean<Map<String, Any?>>> { box -> evalScript(EvalScriptOptions(script, params = params)) { box.set(it) } }

    @Test fun evalScriptRunsMainAndReportsAThrownError() {
        val script = panelScript("dev1")
        val ok = script.eval(
            "function main(params) { return { sum: params.a + params.b, doubled: params.items.map(function(x) { return x * 2; }) }; }",
            mapOf("a" to 2, "b" to 3, "items" to listOf(1, 2))
        )
        // errorCode 0 marks success, and data holds main's returned object: 2 + 3 = 5, and [1, 2]
        // doubled is [2, 4].
        assertEquals(listOf(0, 5, listOf(2, 4)), listOf(ok.errorCode, ok.data!!["sum"], ok.data!!["doubled"]))

        val failed = script.eval("function main() { throw new Error('boom'); }")
        // A thrown Error gives a non-zero code, and its message appears in errorMsg.
        assertNotEquals(0, failed.errorCode)
        assertTrue(failed.errorMsg!!, failed.errorMsg!!.contains("boom"))

        assertSame(script, manager.getCachedInterface(script.interfaceId))
        // Disposing through the lifecycle removes the interface from the manager's cache.
        manager.getLifecycle().dispose(script.interfaceId)
        assertNull(manager.getCachedInterface(script.interfaceId))
    }

    @Test fun invokeRNMethodCallsTheHostsModuleThroughTheBridge() {
        // rnClassMap maps the module name used in calls to the class the runtime loads, here
        // EchoModule.
        val script = panelScript("dev2", mapOf("rnClassMap" to mapOf("Echo" to EchoModule::class.java.name)))
        val result = await<ResultBean<Map<String, Any?>>> { box ->
            script.invokeRNMethod(InvokeRNMethodOptions("Echo", "echo", listOf("hi"))) { box.set(it) }
        }
        assertEquals(0, result.errorCode)
        // The module's reply is checked through the result's text form.
        assertTrue(result.toString(), result.toString().contains("echo:hi"))
    }

    @Test fun theSixthContextEvictsTheLeastRecentlyUsed() {
        // Six interfaces are made in order, evict1 first. The test expects the sixth to push out
        // the first made, which is the least recently used.
        val scripts = (1..6).map { panelScript("evict$it") }
        assertNull(manager.getCachedInterface(scripts[0].interfaceId))
        assertSame(scripts[5], manager.getCachedInterface(scripts[5].interfaceId))
    }
}

/** A React Native module the host app hands in. */
class EchoModule : BaseJavaModule() {
    /**
     * The name the bridge looks the module up by, which must match the rnClassMap key "Echo".
     */
    override fun getName() = "Echo"

    @ReactMethod
    fun echo(text: String, callback: Callback) = callback.invoke("echo:$text")
}
