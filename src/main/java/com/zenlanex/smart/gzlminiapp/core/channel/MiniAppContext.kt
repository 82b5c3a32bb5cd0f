/*
 * Builds the Android context for one mini app on top of BaseMiniContext. It reports the container
 * version and a fixed set of supported kit names. It supplies a resource provider that reads kit
 * scripts from a cache and framework files from the local framework directory, and a track bridge
 * that passes first-meaningful-paint to the mini app's tracker. It also creates one public API
 * channel per context on first request. That channel lazily builds an internal MiniAppApiChannel2
 * whose events fan out to registered listeners. release destroys the public channel, which
 * unregisters that internal channel's event subscription.
 */
package com.zenlanex.smart.gzlminiapp.core.channel

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.resource.MiniAppResourceProvider
import com.zenlanex.smart.gzlminiapp.core.api.track.TrackBridge
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.callback.IApiResultCallback
import com.zenlanex.smart.gzlminiapp.core.framework.GZLFrameworkManager
import com.zenlanex.smart.gzlminiapp.core.kit.GZLKitJSCache
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIChannelType
import com.calverex.android.universal.base.TUNIEvent
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

open class MiniAppContext(
    base: Context, private val miniApp: MiniApp, type: TUNIChannelType?
    ) : BaseMiniContext<MiniApp?>(base, miniApp, type) {

    /**
     * Built once and returned as is by getSupportedKits.
     */
    private val supportedKits by lazy {
        hashSetOf(
            "AlertKit", "ClipboardKit", "ConsoleKit", "DialogKit", "DownloadKit",
            "KVStorageKit", "LifeCyclesKit", "LocationKit", "LogcatKit", "LoginKit",
            "MiniAppContextKit", "NetworkKit", "NodeApiKit", "OfflineDataKit", "ReportKit",
            "SchemeKit", "ShareKit", "SystemInfoKit", "TemporaryFileKit",
            "UnzipKit", "UserCenterKit"
        )
    }
    /**
     * The provider and bridge are inner classes created once per context, so they read this
     * context's miniApp.
     */
    private val resourceProvider by lazy { MiniAppResourceProviderImpl() }
    private val trackBridge by lazy { TrackBridgeImpl() }

    /**
     * Volatile plus the double-checked lock in getPublicApiChannel ensure at most one channel is
     * created per context, even across threads.
     */
    @Volatile
    private var _publicApiChannel: DefaultPublicApiChannel? = null

    @JvmField
    var isDirBind = false

    override fun getContainerVersion(): String = GZLMiniAppVersion.getContainerVersion()

    override fun getSupportedKits(): Set<String> {
        return supportedKits
    }

    override fun getResourceProvider(): MiniAppResourceProvider {
        return resourceProvider
    }

    override fun getTrackBridge(): TrackBridge {
        return trackBridge
    }

    override fun getPublicApiChannel(): PublicApiChannel {
        if (_publicApiChannel == null) {
            synchronized(this) {
                if (_publicApiChannel == null) {
                    _publicApiChannel = createPublicApiChannel()
                }
            }
        }
        return requireNotNull(_publicApiChannel)
    }

    override fun release() {
        super.release()
        // Destroying the channel unregisters its internal event subscription; clearing the field
        // lets a later getPublicApiChannel build a new one.
        _publicApiChannel?.destroy()
        _publicApiChannel = null
    }

    private inner class MiniAppResourceProviderImpl : MiniAppResourceProvider {
        private val supportKits by lazy {
            hashSetOf(
                "AppKit", "ProcessKit", "PerformanceKit", "DeviceKit"
            )
        }

        override fun getKitJs(kitNames: Set<String>): Map<String, String?> {
            // Returns one entry per requested name, with a null value when the cache has no
            // script; for example {"AlertKit"} yields {"AlertKit" to script-or-null}.
            return kitNames.associateWith { GZLKitJSCache.getKitJSByName(it) }
        }

        override fun getJsFrameworkResource(relativePath: String): File? {
            // Returns null when the mini app's frameworkInfo has no local directory, and also when
            // the joined file does not exist, so callers only receive existing files.
            val dir = GZLFrameworkManager.getLocalFrameworkDirPath(miniApp.frameworkInfo) ?: return null
            val fullPath = File(dir, relativePath)
            return if (fullPath.exists()) {
                fullPath
            } else {
                null
            }
        }
    }

    private inner class TrackBridgeImpl : TrackBridge {
        override fun onFMP() {
            miniApp.tracker.onFirstMeaningfulPaint()
        }
    }

    /**
     * An overridable factory, so subclasses can substitute their own public channel.
     */
    protected open fun createPublicApiChannel(): DefaultPublicApiChannel {
        return DefaultPublicApiChannel()
    }

    protected open inner class DefaultPublicApiChannel() : PublicApiChannel {
        /**
         * Computed once; obtainSupportApis returns an empty LinkedHashMap, so queryAllowedApiList
         * reports an empty map.
         */
        private val supportApis by lazy {
            obtainSupportApis()
        }
        /**
         * A copy-on-write list lets listeners be added or removed while sendEventToJs iterates it
         * on the api thread.
         */
        private val eventListeners = CopyOnWriteArrayList<PublicApiChannel.EventListener>()
        /**
         * A single result object is reused and serialized for every denied call.
         */
        private val noPermissionResult by lazy {
            ThingPluginResult<Any>().also {
                it.errorCode = TUNIPluginError.METHOD_NO_PERMISSION.code
                it.errorMsg = TUNIPluginError.METHOD_NO_PERMISSION.msg
            }
        }

        @Volatile
        private var internalChannel: BaseMiniAppApiChannel? = null

        protected fun obtainSupportApis(): Map<String, Set<String>> {
            return LinkedHashMap()
        }

        /**
         * Uses double-checked creation; the channel registers its event channel before it is
         * published, so events flow as soon as other threads can see it.
         */
        private fun obtainInternalChannel(): BaseMiniAppApiChannel {
            if (internalChannel == null) {
                synchronized(this) {
                    if (internalChannel == null) {
                        // The internal channel receives a MiniAppContextDelegate built from the
                        // outer context as its miniappContext, and its event channel name derives
                        // from that.
                        val binder = MiniAppContextDelegate(this@MiniAppContext)
                        val channel = createPublicApiInternalChannel(binder, eventListeners)
                        channel.registerEventChannel()
                        internalChannel = channel
                    }
                }
            }
            return requireNotNull(internalChannel)
        }

        override fun queryAllowedApiList(): Map<String, Set<String>> {
            return supportApis
        }

        override fun callSync(module: String, method: String, params: String?): String {
            return if (!isAllowed(module, method)) {
                // A denied call returns the serialized no-permission result instead of throwing.
                JSONObject.toJSONString(noPermissionResult)
            } else {
                // Null params stay null, otherwise they are parsed with ApiParamSpec.from; the
                // synchronous result is converted by asStringOrThrow.
                obtainInternalChannel().universalApiSync(
                    module, method,
                    params?.let { ApiParamSpec.from(it) }
                ).asStringOrThrow()
            }
        }

        override fun callAsync(
            module: String,
            method: String,
            params: String?,
            success: ITUNIChannelCallback<String?>?,
            fail: ITUNIChannelCallback<String?>?
        ) {
            if (!isAllowed(module, method)) {
                fail?.invoke(JSONObject.toJSONString(noPermissionResult))
                return
            }
            // Uses the fixed callback id "0"; success and failure each forward the result as a
            // string, or null when it is absent.
            obtainInternalChannel().universalApi(module, method,
                params?.let { ApiParamSpec.from(it) },
                "0",
                object : IApiResultCallback<ApiResultSpec> {
                    override fun onSuccess(result: ApiResultSpec?, callbackId: String?) {
                        success?.invoke(result?.asStringOrNull())
                    }

                    override fun onFail(result: ApiResultSpec?, callbackId: String?) {
                        fail?.invoke(result?.asStringOrNull())
                    }
                })
        }

        override fun addEventListener(
            listener: PublicApiChannel.EventListener
        ) {
            eventListeners.add(listener)
        }

        override fun removeEventListener(
            listener: PublicApiChannel.EventListener
        ) {
            eventListeners.remove(listener)
        }

        fun destroy() {
            // Only the event subscription is removed here; the internal channel's destroy is not
            // called.
            internalChannel?.unregisterEventChannel()
            internalChannel = null
        }

        // Every api is currently allowed
        private fun isAllowed(module: String, method: String): Boolean {
            return true
        }
    }

    protected open fun createPublicApiInternalChannel(
        miniappContext: MiniAppContext,
        eventListeners: CopyOnWriteArrayList<PublicApiChannel.EventListener>
    ): BaseMiniAppApiChannel {
        // The anonymous channel delivers events to the shared listener list instead of JS; because
        // the list is live, listeners added later still receive events.
        return object : MiniAppApiChannel2(miniApp, miniappContext) {
            override fun sendEventToJs(tuniEvent: TUNIEvent<*>, channelName: String) {
                eventListeners.forEach {
                    it.onChannelEvent(tuniEvent)
                }
            }

        }
    }

    override fun restart() {
        // Delegates the restart to the utility, using the miniObj held by the base context.
        GZLMiniAppUtil.restartMiniApp(miniObj)
    }
}
