package com.jalrovan.plug

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.remote.ApiService
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.data.repository.DeviceRepository
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking

// Steps the plug tests share: a signed-in start, waiting for a text, opening a plug.

/** A new account through the app's AuthRepository (which keeps its token), [plugs] added through its DeviceRepository, then the app's start; returns the plugs' ids. */
fun ComposeTestRule.startSignedIn(vararg plugs: String): Pair<ActivityScenario<MainActivity>, List<Int>> {
    val ids = runBlocking {
        AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "Tester").getOrThrow()
        plugs.map { DeviceRepository().registerDevice(UUID.randomUUID().toString(), it, null).getOrThrow() }
    }
    return ActivityScenario.launch(MainActivity::class.java) to ids
}

fun ComposeTestRule.await(text: String, timeoutMs: Long = 5_000, substring: Boolean = false) =
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.click(text: String) = onNodeWithText(text).performScrollTo().performClick()

/** Whether the REST replacement has plug [id] switched on. */
fun isOnAtServer(id: Int) = runBlocking { DeviceRepository().getStatus(id) }.getOrThrow()["switch_1"] == true

/** From the device list to the plug's detail screen, once its first load (device, then status with its Power row) is done. */
fun ComposeTestRule.open(plug: String) {
    await(plug)
    onNodeWithText(plug).performClick()
    await("Power")
}

/**
 * Compose tests run effects on an unconfined test dispatcher, so a coroutine of rememberCoroutineScope goes on
 * on the thread that resumes it (OkHttp's) instead of the main thread, where the app's own dispatcher brings it.
 * This hands the REST results to the main thread, as that dispatcher would.
 */
fun resumeApiOnMain() {
    val api = ServiceLocator.apiService
    val main = Handler(Looper.getMainLooper())
    ServiceLocator.apiService = Proxy.newProxyInstance(api.javaClass.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST") val caller = args.last() as Continuation<Any?>
        args[args.lastIndex] = Continuation<Any?>(caller.context) { main.post { caller.resumeWith(it) } }
        try { method.invoke(api, *args) } catch (e: InvocationTargetException) { throw e.targetException }
    } as ApiService
}

/** Moves the clock of the REST replacement (AppTestRunner's) by [ms] from now; 0 sets it back. */
fun shiftServerClock(ms: Long) {
    System.setProperty("splug.clock.shift", ms.toString())
}
