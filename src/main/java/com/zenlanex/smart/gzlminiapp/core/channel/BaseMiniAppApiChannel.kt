/*
 * Defines the base API channel for one mini app: it listens on an event bus channel named from the
 * mini app's context and hands each event to the subclass's sendEventToJs. It also forwards
 * container lifecycle, activity-result and permission callbacks to the API manager. Event handling
 * and every forwarded callback run on the invoker's api thread. If the caller is on another
 * thread, the work is posted through apiHandler instead. Work is skipped once the invoker reports
 * destroyed. registerEventChannel and unregisterEventChannel both run on the main thread and
 * switch the registered flag.
 */
package com.zenlanex.smart.gzlminiapp.core.channel

import android.content.Intent

import com.alibaba.fastjson.JSON
import com.zenlanex.smart.gzlminiapp.core.api.IApiChannel
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.experience.GZLExperienceManager
import com.zenlanex.smart.gzlminiapp.core.experience.UniversalMethodType
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.android.universal.apimanager.ApiManager
import com.calverex.android.universal.apimanager2.ApiInvoker
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.TUNIEvent
import com.calverex.android.universal.base.TUNIEventBus

abstract class BaseMiniAppApiChannel(
    protected val miniApp: MiniApp,
    val miniappContext: MiniAppContext
) : IApiChannel<ApiParamSpec, ApiResultSpec>, Loggable {

    /**
     * Subclass hook that delivers one event under the given bus channel name; handleEvent calls it
     * only on the api thread and only after the experience metric is recorded.
     */
    abstract fun sendEventToJs(tuniEvent: TUNIEvent<*>, channelName: String)
    /**
     * Computed once from miniappContext on first use, so register and remove always address the
     * same bus channel.
     */
    private val eventChannelName by lazy { TUNIEventBus.channelName(miniappContext) }
    /**
     * Prevents a second observer on repeated registration; it is only read and written inside
     * main-thread runnables, so it needs no lock.
     */
    private var registered = false

    /**
     * The invoker supplies the apiThread, apiHandler and destroyed flag that every dispatch in
     * this class checks.
     */
    protected abstract fun getInvoker(): ApiInvoker<*>
    protected abstract fun getApiManager(): ApiManager<*, *, *>

    override fun registerEventChannel() {
        // Both the flag check and the observer registration are posted to the main thread, so
        // calls from any thread are serialized there.
        ThreadPoolManager.runOnMainThread {
            if (!registered) {
                registered = true
                // The observer stays attached until unregisterEventChannel removes the channel;
                // null events are ignored by the let.
                ThingLiveBus.with(eventChannelName, TUNIEvent::class.java)
                    .observeForever { tuniEvent ->
                        tuniEvent?.let {
                            val invoker = getInvoker()
                            // An event already on the api thread is handled inline; otherwise it
                            // is posted, so handleEvent always runs on the api thread.
                            if (Thread.currentThread() == invoker.apiThread) {
                                if (!invoker.destroyed) {
                                    try {
                                        handleEvent(it, eventChannelName)
                                    } catch (e: Throwable) {
                                        // A failure is logged and not rethrown into the bus
                                        // observer.
                                        GZLLog.e(logTag, "Handle api event failed", e)
                                    }
                                }
                            } else {
                                // Re-dispatch onto the api thread
                                invoker.apiHandler.post {
                                    // Checked again when the posted block runs, because the
                                    // invoker may be destroyed between posting and execution.
                                    if (!invoker.destroyed) {
                                        try {
                                            handleEvent(it, eventChannelName)
                                        } catch (e: Throwable) {
                                            GZLLog.e(logTag, "Handle api event failed", e)
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun handleEvent(tuniEvent: TUNIEvent<*>, eventChannelName: String) {
        // Serializing the whole event is skipped unless debug logging is enabled.
        if (isEnabled(LogType.D)) {
            logD("Handle api event -> ${JSON.toJSONString(tuniEvent)}")
        }

        // Records the event name as an EVENT usage under this mini app's id, version and channel
        // id before the event is forwarded.
        GZLExperienceManager.instance(
            miniApp.miniAppId,
            miniApp.miniAppVersion,
            miniApp.channelId
        ).collectUniversal(UniversalMethodType.EVENT, tuniEvent.eventName)

        sendEventToJs(tuniEvent, eventChannelName)
    }
    override fun unregisterEventChannel() {
        ThreadPoolManager.runOnMainThread {
            if (registered) {
                registered = false
                // Removing the channel by name and resetting the flag lets a later
                // registerEventChannel attach a fresh observer.
                ThingLiveBus.remove<TUNIEvent<*>>(eventChannelName)
            }
        }
    }

    override fun onActivityResult(
        context: TUNIContext,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The lifecycle and result forwarders below share one pattern: run inline on the api
        // thread or post to it, skip once destroyed, and discard any exception.
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    // Exceptions from the API manager are discarded without logging, unlike in the
                    // event path.
                    getApiManager().onActivityResult(context, requestCode, resultCode, data)
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        getApiManager().onActivityResult(context, requestCode, resultCode, data)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        context: TUNIContext,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    getApiManager().onRequestPermissionsResult(
                        context,
                        requestCode,
                        permissions,
                        grantResults
                    )
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        getApiManager().onRequestPermissionsResult(
                            context,
                            requestCode,
                            permissions,
                            grantResults
                        )
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun onContainerResume(context: TUNIContext) {
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    getApiManager().onContainerResume(context)
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        getApiManager().onContainerResume(context)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun onContainerPause(context: TUNIContext) {
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    getApiManager().onContainerPause(context)
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        getApiManager().onContainerPause(context)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun onContainerDestroy(context: TUNIContext) {
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    getApiManager().onContainerDestroy(context)
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        getApiManager().onContainerDestroy(context)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    override fun destroy(context: TUNIContext) {
        val invoker = getInvoker()
        if (Thread.currentThread() == invoker.apiThread) {
            if (!invoker.destroyed) {
                try {
                    // The manager is torn down before the invoker, and both calls share one try
                    // block, so if the manager throws, invoker.destroy is not reached.
                    getApiManager().destroy(context)
                    getInvoker().destroy()
                } catch (e: Throwable) {
                }
            }
        } else {
            invoker.apiHandler.post {
                if (!invoker.destroyed) {
                    try {
                        // The same order applies when the block is posted from another thread; the
                        // destroyed check runs at execution time.
                        getApiManager().destroy(context)
                        getInvoker().destroy()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
