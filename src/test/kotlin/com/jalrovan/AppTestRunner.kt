package com.jalrovan

import com.jalrovan.host.AndroidKeyStoreStandIn
import com.jalrovan.stub.server.PlugServer
import java.time.Clock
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
        val server: PlugServer by lazy { PlugServer(Clock.systemDefaultZone()).apply { start(0) } }
    }
}
