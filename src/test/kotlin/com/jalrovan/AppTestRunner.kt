package com.jalrovan

import com.jalrovan.host.AndroidKeyStoreStandIn
import com.jalrovan.stub.server.PlugServer
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric with what the app needs from stubs/: the keystore stand-in, and the REST
 * replacement on a free localhost port, which the app reaches through `splug.api.url`.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty("splug.api.url", server.baseUrl())
    }

    companion object {
        val server: PlugServer by lazy { PlugServer(ShiftedClock).apply { start(0) } }
    }
}

/** The system clock moved by the `splug.clock.shift` property (ms), which a test sets to run the server at another time. */
private object ShiftedClock : Clock() {
    override fun instant(): Instant = Instant.now().plusMillis(java.lang.Long.getLong("splug.clock.shift", 0))
    override fun getZone(): ZoneId = ZoneId.systemDefault()
    override fun withZone(zone: ZoneId?) = this
}
