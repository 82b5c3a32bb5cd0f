package com.jalrovan

import android.os.Looper
import com.jalrovan.host.AndroidKeyStoreStandIn
import com.jalrovan.stub.server.PlugServer
import java.lang.reflect.Method
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle

/**
 * Robolectric with what the app needs from stubs/: the keystore stand-in, and the REST
 * replacement on a free localhost port, which the app reaches through `splug.api.url`.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty("splug.api.url", server.baseUrl())
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = DrainMainLooper::class.java

    /**
     * Runs what the main looper still holds when a test ends, before Robolectric empties it: Compose's UI
     * dispatcher counts a dropped post as still pending and never posts again, so every later test's
     * snapshot changes would stay unapplied and Compose would never be idle.
     */
    class DrainMainLooper : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            shadowOf(Looper.getMainLooper()).idle()
            super.afterTest(method)
        }
    }

    companion object {
        val server: PlugServer by lazy { PlugServer(ShiftedClock).apply { start(0) } }
    }
}

/** What [what] gives, once the main looper's work and the background work it waits on (image loads, queries) let it: null after five seconds. */
fun <T> waitFor(what: () -> T?): T? {
    for (i in 1..50) {
        shadowOf(Looper.getMainLooper()).idle()
        what()?.let { return it }
        Thread.sleep(100)
    }
    return null
}

/** The system clock moved by the `splug.clock.shift` property (ms), which a test sets to run the server at another time. */
private object ShiftedClock : Clock() {
    override fun instant(): Instant = Instant.now().plusMillis(java.lang.Long.getLong("splug.clock.shift", 0))
    override fun getZone(): ZoneId = ZoneId.systemDefault()
    override fun withZone(zone: ZoneId?) = this
}
