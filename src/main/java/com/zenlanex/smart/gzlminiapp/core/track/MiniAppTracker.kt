/*
 * Records startup milestones (launch, resource readiness, service JS injection, first view load,
 * first render) as attributes on the Tracker and turns them into track events, with durations
 * measured from the stored timestamps. Instances come only from Builder, which stamps the shared
 * attributes (container version, platform, device level, network type, a random track id and the
 * MiniApp) that collectTrackParams later copies into parameter maps. Show and hide callbacks add
 * up foreground time, which onDestroy reports once, while page show and hide pairs report per-page
 * durations through activePages. Entering the memory cache re-arms the first-view-load event for
 * the next view load.
 */
package com.zenlanex.smart.gzlminiapp.core.track

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.utils.DeviceUtil
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.utils.NetworkStatusUtil
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

class MiniAppTracker private constructor() : Tracker(), TrackParamsProvider,
    Loggable by Tag("MiniAppTracker(#{id})") {

    /**
     * Path and start time of a shown page, held until onPageHide so it can compute how long the
     * page was visible.
     */
    private class PageParams(
        val pagePath: String,
        val startTime: Long
    )

    /**
     * Keyed by pageId; a second onPageShow for the same id replaces the entry, and onDestroy drops
     * entries that never got a hide.
     */
    private val activePages = mutableMapOf<String, PageParams>()
    /**
     * Zero means "not currently shown"; onMiniAppHide and onDestroy add a span only when this is
     * positive and then reset it, so a repeated hide adds nothing.
     */
    private var lastMiniAppShowTimestamp: Long = 0L
    private var accumulatedMiniAppForegroundDuration: Long = 0L
    private var firstViewLoaded = false
    /**
     * Set by onMiniAppEnterMemoryCache; the next onViewLoaded sends the first-view event again
     * with fromMemCache = true and clears it.
     */
    private var memCached = false
    /**
     * compareAndSet lets only the first onFirstPageRender call send the draw-finished event, even
     * if calls race on different threads.
     */
    private val drawFinishedReported = AtomicBoolean(false)
    /**
     * Only the first onMiniAppJsLoaded records the injection time; later calls leave it unchanged.
     */
    private val miniAppJsLoaded = AtomicBoolean(false)

    class Builder(val miniApp: MiniApp) {
        fun build(): MiniAppTracker {
            val tracker = MiniAppTracker()
            tracker.setAttribute(ATTRIBUTE_CONTAINER_VERSION, GZLMiniAppVersion.getContainerVersion())
            tracker.setAttribute(ATTRIBUTE_PLATFORM_TYPE, "Android")
            tracker.setAttribute(
                ATTRIBUTE_DEVICE,
                when (DeviceUtil.getLevel(GZLMiniAppUtil.getApplication())) {
                    DeviceUtil.LEVEL.HIGH -> "high"
                    DeviceUtil.LEVEL.MIDDLE -> "middle"
                    DeviceUtil.LEVEL.LOW -> "low"
                    else -> ""
                }
            )
            tracker.setAttribute(
                ATTRIBUTE_NETWORK_TYPE,
                NetworkStatusUtil.getNetworkType(GZLMiniAppUtil.getApplication()).getNetworkTypeValue()
            )
            // The range runs from 10^15 inclusive to 10^16 exclusive, so the id always has exactly
            // 16 decimal digits.
            tracker.setAttribute(
                ATTRIBUTE_TRACK_ID,
                Random.nextLong(1_000_000_000_000_000L, 10_000_000_000_000_000L).toString()
            )
            // Event methods read the MiniApp back and return without sending anything if it is
            // missing.
            tracker.setAttribute(ATTRIBUTE_MINI_APP, miniApp)
            return tracker
        }
    }

    fun onLaunch() {
        if (isEnabled(LogType.D)) {
            logD("onLaunch - ${clock.currentTimestampMs()}")
        }
        // Two clocks are kept: the timestamp feeds start_total_time in onFirstViewLoaded, and the
        // wall-clock time feeds openDuration and time in onFirstPageRender.
        setAttribute(ATTRIBUTE_LAUNCH_TIME, clock.currentTimestampMs())
        setAttribute(ATTRIBUTE_LAUNCH_WALL_CLOCK_TIME, clock.currentWallClockTimeMs())
    }

    fun onPackageCacheResolved(hasCache: Boolean) {
        if (isEnabled(LogType.D)) {
            logD("onPackageCacheResolved - ${hasCache}")
        }
        setAttribute(ATTRIBUTE_PACKAGE_HAS_CACHE, hasCache)
    }

    fun onResourcesReady() {
        if (isEnabled(LogType.D)) {
            logD("onResourcesReady - ${clock.currentTimestampMs()}")
        }
        setAttribute(ATTRIBUTE_RESOURCE_READY_TIME, clock.currentTimestampMs())
    }

    fun onMiniAppJsLoaded() {
        if (miniAppJsLoaded.compareAndSet(false, true)) {
            if (isEnabled(LogType.D)) {
                logD("onServiceJsInjected - ${clock.currentTimestampMs()}")
            }
            setAttribute(ATTRIBUTE_SERVICE_JS_INJECTED_TIME, clock.currentTimestampMs())
        }
    }

    fun onServiceLoaded() {
        if (isEnabled(LogType.D)) {
            logD("onServiceLoaded - ${clock.currentTimestampMs()}")
        }
        setAttribute(ATTRIBUTE_SERVICE_LOAD_TIME, clock.currentTimestampMs())
    }

    fun onViewLoaded(pageId: String) {
        if (isEnabled(LogType.D)) {
            logD("onViewLoaded - ${clock.currentTimestampMs()}")
        }
        // Example: launch, then a view loads (event sent), another view loads (skipped), the app
        // enters the memory cache, and a view loads again (event sent with fromMemCache = true,
        // while FIRST_VIEW_LOAD_TIME keeps its first value).
        if (!firstViewLoaded || memCached) {
            if (!firstViewLoaded) {
                setAttribute(ATTRIBUTE_FIRST_VIEW_LOAD_TIME, clock.currentTimestampMs())
                firstViewLoaded = true
            }
            onFirstViewLoaded(pageId, memCached)
            memCached = false
        }
    }

    private fun onFirstViewLoaded(pageId: String, fromMemCache: Boolean) {
        if (isEnabled(LogType.D)) {
            logD("onFirstViewLoaded(pageId=${pageId}, fromMemCache=${fromMemCache}) - ${clock.currentTimestampMs()}")
        }
        // Without a launch or resource-ready time no event is sent; a missing injection time is
        // read as 0.
        val launchTime = getAttribute(ATTRIBUTE_LAUNCH_TIME) ?: return
        val resourceReadyTime = getAttribute(ATTRIBUTE_RESOURCE_READY_TIME) ?: return
        val serviceJsInjectedTime = getAttribute(ATTRIBUTE_SERVICE_JS_INJECTED_TIME) ?: 0L
        val miniApp = getAttribute<MiniApp?>(ATTRIBUTE_MINI_APP) ?: return
        val currentTimestampMs = clock.currentTimestampMs()
        // Example: launch at 1000, resources ready at 1400, JS injected at 1550, now 2000 gives
        // start_total_time 1000, start_first_render_time 600 and start_js_time 150.
        TrackEventBuilder.eventBuilder(this, "fa1ce4ebb54a8cf4f13579bfde03bfb8")
            .params(
                "start_total_time" to (currentTimestampMs - launchTime),
                "start_first_render_time" to (currentTimestampMs - resourceReadyTime),
                "start_js_time" to (serviceJsInjectedTime - resourceReadyTime),
                "launchType" to (if (getAttribute(ATTRIBUTE_PACKAGE_HAS_CACHE) == true) "cached" else "uncached")
            )
            .params(GZLMiniAppTrackUtils.getSubPackageInfo(miniApp.miniAppInfo, miniApp.path))
            .send()
    }

    fun onFirstPageRender() {
        if (isEnabled(LogType.D)) {
            logD("onFirstPageRender - ${clock.currentTimestampMs()}")
        }
        // The render time is overwritten on every call, even though the event below is sent only
        // once.
        setAttribute(ATTRIBUTE_FIRST_RENDER_TIME, clock.currentTimestampMs())
        if (!drawFinishedReported.compareAndSet(false, true)) {
            return
        }
        val miniApp = getAttribute<MiniApp?>(ATTRIBUTE_MINI_APP) ?: return
        val appStartTime = getAttribute(ATTRIBUTE_LAUNCH_WALL_CLOCK_TIME) ?: 0L
        // Example: wall-clock start 5000, end 5800 and preLaunchDuration 300 give openDuration
        // 1100.
        val preLaunchDuration = miniApp.launchParams?.getLong("preLaunchDuration") ?: 0L
        val endTime = clock.currentWallClockTimeMs()
        val trackParams = mutableMapOf<String, Any>(
            "startUpDuration" to preLaunchDuration,
            "openDuration" to (endTime - appStartTime + preLaunchDuration),
            "time" to appStartTime,
            "endTime" to endTime,
            "launchType" to (if (getAttribute(ATTRIBUTE_PACKAGE_HAS_CACHE) == true) "cached" else "uncached"),
        )
        // cacheType is added only for a memory-cached app; otherwise the key is absent.
        if (miniApp.isInMemCache) {
            trackParams["cacheType"] = "memoryCache"
        }
        if (miniApp.miniAppUiStateManager.riskReminder.safeWarnFlow == true) {
            trackParams["safeWarnFlow"] = true
        }
        // Sub-package entries are added last, so they overwrite any of the keys above that they
        // share.
        trackParams.putAll(GZLMiniAppTrackUtils.getSubPackageInfo(miniApp.miniAppInfo, miniApp.path))
        TrackEventBuilder.eventBuilder(this, "6787b753a7a27aea244fc1f11a858e31")
            .params(trackParams)
            .send()
    }

    fun onFirstMeaningfulPaint() {
        if (isEnabled(LogType.D)) {
            logD("onFirstMeaningfulPaint - ${clock.currentTimestampMs()}")
        }
        setAttribute(ATTRIBUTE_FMP_TIME, clock.currentTimestampMs())
    }

    fun onMiniAppShow() {
        if (isEnabled(LogType.D)) {
            logD("onMiniAppShow - ${clock.currentTimestampMs()}")
        }
        lastMiniAppShowTimestamp = clock.currentTimestampMs()
    }

    fun onMiniAppHide() {
        if (isEnabled(LogType.D)) {
            logD("onMiniAppHide - ${clock.currentTimestampMs()}")
        }
        // A hide with no show before it is ignored.
        if (lastMiniAppShowTimestamp > 0) {
            val duration = clock.currentTimestampMs() - lastMiniAppShowTimestamp
            accumulatedMiniAppForegroundDuration += duration
            lastMiniAppShowTimestamp = 0
        }
    }

    fun onMiniAppEnterMemoryCache() {
        if (isEnabled(LogType.D)) {
            logD("onMiniAppEnterMemoryCache - ${clock.currentTimestampMs()}")
        }
        // The event is sent before memCached is set, and onViewLoaded later uses the flag to
        // resend the first-view event.
        TrackEventBuilder.eventBuilder(this, "3eb3f2e3682133eb21032687a9b7d1d2").send()
        memCached = true
    }

    fun onPageShow(pageId: String, pagePath: String) {
        if (isEnabled(LogType.D)) {
            logD("onPageShow(pageId=${pageId}) - ${clock.currentTimestampMs()}")
        }
        activePages[pageId] = PageParams(pagePath, clock.currentTimestampMs())
        TrackEventBuilder.eventBuilder(this, "921ff46c4ce7d809f03081e4dabac63d")
            .params("pagePath" to pagePath)
            .send()
    }

    fun onPageHide(pageId: String) {
        if (isEnabled(LogType.D)) {
            logD("onPageHide(pageId=${pageId})) - ${clock.currentTimestampMs()}")
        }
        // remove() makes a repeated hide for the same page send nothing.
        val pageParams = activePages.remove(pageId)
        if (pageParams != null) {
            TrackEventBuilder.eventBuilder(this, "76268ab6852a5054048351df3681222b")
                .params(
                    "time" to (clock.currentTimestampMs() - pageParams.startTime),
                    "pagePath" to pageParams.pagePath
                )
                .send()
        }
    }

    /**
     * Closes any open foreground span the same way onMiniAppHide does, then reports the total only
     * if it is positive.
     */
    override fun onDestroy() {
        if (lastMiniAppShowTimestamp > 0) {
            val duration = clock.currentTimestampMs() - lastMiniAppShowTimestamp
            accumulatedMiniAppForegroundDuration += duration
            lastMiniAppShowTimestamp = 0
        }
        if (accumulatedMiniAppForegroundDuration > 0) {
            TrackEventBuilder.eventBuilder(this, "34873bb6f3bb39751c7c89dd12d0455a")
                .params("time" to accumulatedMiniAppForegroundDuration)
                .send()
        }
        activePages.clear()
    }

    fun getNativeApiTracker(): NativeApiTracker {
        return obtainChildTracker(NativeApiTracker::class.java) as NativeApiTracker
    }

    /**
     * Builds a new map on each call, so callers may change it without affecting the tracker.
     */
    override fun provideTrackParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        collectTrackParams(params)
        return params
    }

    override fun collectTrackParams(params: MutableMap<String, Any>) {
        // Only the track id is published under an alias key; the other attributes use their own
        // key names.
        collectAttribute(params, ATTRIBUTE_TRACK_ID, "_CONTAINER_UNI_KEY_")
        collectAttribute(params, ATTRIBUTE_CONTAINER_VERSION)
        collectAttribute(params, ATTRIBUTE_PLATFORM_TYPE)
        collectAttribute(params, ATTRIBUTE_DEVICE)
        collectAttribute(params, ATTRIBUTE_NETWORK_TYPE)
        val miniApp = getAttribute<MiniApp?>(ATTRIBUTE_MINI_APP)
        if (miniApp != null) {
            params["appId"] = miniApp.miniAppId
            params["appName"] = miniApp.miniAppName
            params["miniAppVersion"] = miniApp.miniAppVersion ?: ""
            // Maps the version type to the reported mini app type
            params["miniappType"] = when (GZLMiniAppUtil.getMiniAppVersionType(miniApp.miniAppInfo)) {
                // Example: version type 100 is reported as 3, and any unlisted type falls back to
                // 1, the same as type 0.
                0 -> 1
                1 -> 2
                2 -> 4
                100 -> 3
                else -> 1
            }
            params["jssdkVersion"] = miniApp.frameworkInfo?.jssdkVersion ?: ""
        }
    }

    private fun collectAttribute(
        params: MutableMap<String, Any>,
        key: AttributeKey<out Any>,
        aliasKey: String? = null
    ) {
        // Null attributes are left out of the map instead of being stored as null.
        val value = getAttribute(key)
        if (value != null) {
            params.put(aliasKey ?: key.key, value)
        }
    }
}
