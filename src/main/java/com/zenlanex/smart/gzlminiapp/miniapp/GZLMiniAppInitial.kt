/*
 * Starts the mini-app container once per process and keeps it in step with the host app's login,
 * home, theme and Activity state. `init` runs each setup step in a fixed order on the calling
 * thread, blocking until all of them return, then sets the companion flag that makes later calls
 * return at once. The steps register listeners on `GZLWrapper` and the Application, then start
 * requests whose results are only logged or kept by the called managers. Two companion fields are
 * shared with those listeners: `weakCurrentActivity`, set on each resume, and `isFirstNetwork`,
 * which makes login-time requests run once per login session.
 */
package com.zenlanex.smart.gzlminiapp.miniapp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.GZLLifecycleManager
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.compliance.permission.PermissionConfigLoader
import com.zenlanex.smart.gzlminiapp.core.download.GZLAtopRequest
import com.zenlanex.smart.gzlminiapp.core.event.IThemeChangeEvent
import com.zenlanex.smart.gzlminiapp.core.event.ThemeChangeModel
import com.zenlanex.smart.gzlminiapp.core.framework.GZLFrameworkManager
import com.zenlanex.smart.gzlminiapp.core.i18n.GZLContainerI18n
import com.zenlanex.smart.gzlminiapp.core.interceptor.GZLKitWhiteInterceptor
import com.zenlanex.smart.gzlminiapp.core.theme.AppThemeUtil
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppCacheUtil
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnLoginEvent
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRelationChangeListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnResponseListener
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnThemeChangeListener
import com.zenlanex.smart.gzlminiapp.webview.cache.GZLJSCache
import com.zenlanex.smart.gzlminiapp.webview.web.WebViewPool
import com.calverex.android.eventbus.ThingLiveBus
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking

class GZLMiniAppInitial {

    /**
     * Reads the companion's volatile flag, so every instance gives the same answer; it turns true
     * only after every step in `init` has returned.
     */
    fun hasBeenInitialized(): Boolean {
        return isInited
    }

    companion object {
        const val TAG = "GZLMiniAppInitial"
        @Volatile
        private var isInited = false

        /** Weak reference to the current Activity. */
        private var weakCurrentActivity: WeakReference<Activity?>? = null

        @JvmStatic
        fun getCurrentActivity(): Activity? {
            // Null both before any Activity has resumed and after the last resumed Activity has
            // been garbage-collected.
            return if (weakCurrentActivity == null) {
                null
            } else {
                weakCurrentActivity!!.get()
            }
        }

        @JvmStatic
        fun init() {
            if (isInited)
                return
            // The steps run one after another; `initLocalResource` comes before
            // `addLoginListener`, which can start a framework download through `firstNetwork` when
            // a user is already logged in.
            runBlocking {
                initLocalResource()
                addActivityLifecycleListener()
                addThemeChangeListener()
                addLoginListener()
                addHomeChangeListener()
                asyncWhiteList()
                initGlobalConfigManager()
                preloadWebView()
                // Set last, so a step that throws leaves the flag false and a later `init` call
                // runs every step again.
                isInited = true
            }
        }

        @JvmStatic
        private fun initGlobalConfigManager() {
            val rq = GZLAtopRequest()
            // Both outcomes are only logged; nothing here waits for or stores the global config.
            rq.queryGlobalConfig(object : OnResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    GZLLog.i(TAG, "queryGlobalConfig success")
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    GZLLog.i(TAG, "queryGlobalConfig failed: $errorCode $errorMsg")
                }
            })
        }

        private fun asyncWhiteList() {
            GZLKitWhiteInterceptor.requestKitWhiteList()
        }

        private fun addLoginListener() {
            // A session that already has a uid at startup would otherwise get no first requests,
            // since `onLogin` only fires on later logins.
            if (!TextUtils.isEmpty(GZLWrapper.getUid())) {
                firstNetwork()
            }
            GZLWrapper.registerLoginEventCallbacks(object : OnLoginEvent {
                override fun onLogin() {
                    firstNetwork()
                }

                override fun onLogout() {
                    // Re-arms `firstNetwork`, so the next login repeats the framework, permission
                    // and i18n requests for the new account.
                    isFirstNetwork = true
                }
            })
        }

        private fun addHomeChangeListener() {
            GZLWrapper.registerRelationShiftObserver(object : OnRelationChangeListener {
                override fun onRelationChanged(relationId: Long, relationName: String?) {
                    // The kit whitelist is fetched again whenever the current home (relation)
                    // changes.
                    asyncWhiteList()
                }
            })
        }

        private fun addActivityLifecycleListener() {
            val callbacks = object : MyActivityLifecycleCallbacks() {
                override fun onActivityResumed(activity: Activity) {
                    weakCurrentActivity = WeakReference(activity)
                }
            }
            GZLMiniAppUtil.getApplication().registerActivityLifecycleCallbacks(callbacks)
            GZLLifecycleManager.getInstance().init(GZLMiniAppUtil.getApplication())
        }

        private fun addThemeChangeListener() {
            GZLWrapper.addOnThemeChangeListener(object : OnThemeChangeListener {
                override fun onUiModeChanged(isDarkMode: Boolean) {
                    // Resetting the JS constant env and theme config runs on an IO thread; only
                    // afterwards are mini apps updated and the event sent, on the main thread.
                    ThreadPoolManager.executeIOByThing {
                        GZLJSCache.resetGZLConstantEnv()
                        AppThemeUtil.initConfig()
                        Handler(Looper.getMainLooper()).post {
                            val allMiniApp = GZLMiniAppManager.getInstance().allMiniApp
                            for (miniApp in allMiniApp.values) {
                                // Null entries in the mini-app map are skipped.
                                miniApp?.let {
                                    it.updateConfig(isDarkMode)
                                    it.onThemeChange(isDarkMode)
                                }

                            }
                            ThingLiveBus.of(IThemeChangeEvent::class.java).onEvent()
                                .send(ThemeChangeModel(isDarkMode))
                        }
                    }
                    // Runs on the listener's own thread right after the IO task is queued, so the
                    // cache may be cleared before the theme refresh finishes.
                    MiniAppCacheUtil.getCacheManager().clearAll()
                }
            })
        }

        /** Preloads the WebView factory provider. */
        private fun preloadWebView() {
            WebViewPool.preloadWebViewFactoryProvider()
        }

        @Volatile
        private var isFirstNetwork = true

        /**
         * Runs the first network requests once: framework download,
         * permission config and i18n data.
         */
        private fun firstNetwork() {
            if (isFirstNetwork) {
                // Starts a download with no callback only when none is registered; if one is
                // already set, no download is started here.
                if(GZLFrameworkManager.getDownloadCallback() == null){
                    GZLLog.i("launch step", "firstNetwork set callback null")
                    GZLFrameworkManager.downloadFramework(null)
                }
                PermissionConfigLoader.getInstance().queryConfigFromCloud()
                GZLContainerI18n.initData()
                // Cleared only after all three requests have been started, and set back to true
                // only by `onLogout`.
                isFirstNetwork = false
            }
        }

        private fun initLocalResource() {
            GZLMiniAppUtil.deleteFrameworkAndPacsWhenUpdate()
        }
    }

}
