/*
 * Builds one tracking event from the caller's parameters, then lets the nearest tracker up the
 * chain that provides shared parameters add its own. It logs the payload at debug level and hands
 * it to the platform event API unless the app is a debug build.
 */
package com.zenlanex.smart.gzlminiapp.core.track

import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

class TrackEventBuilder private constructor(
    private val eventId: String,
    private val tracker: Tracker,
) {

    companion object {
        private val logger = Tag("TrackEventBuilder")

        private fun findNearestTrackParamsProvider(tracker: Tracker?): TrackParamsProvider? {
            // Starts with the tracker itself and then follows parent links; returns null when no
            // tracker in the chain is a provider.
            var now = tracker
            while (now != null) {
                if (now is TrackParamsProvider) {
                    return now
                }
                now = now.parent
            }
            return null
        }

        fun Tracker.eventBuilder(eventId: String): TrackEventBuilder {
            return TrackEventBuilder(eventId, this)
        }

        /**
         * The extension above compiles to the same JVM signature (Tracker, String), so this
         * overload needs a different JVM name.
         */
        @JvmName("eventBuilderOf")
        fun eventBuilder(tracker: Tracker, eventId: String): TrackEventBuilder = tracker.eventBuilder(eventId)
    }

    private var params = LinkedHashMap<String, Any>()

    fun params(vararg pairs: Pair<String, Any>): TrackEventBuilder {
        // A pair whose key already exists replaces the earlier value; insertion order is kept.
        params.putAll(pairs)
        return this
    }

    fun params(map: Map<String, Any>): TrackEventBuilder {
        params.putAll(map)
        return this
    }

    fun send() {
        val provider = findNearestTrackParamsProvider(tracker)
        // The provider runs after the caller's params are set and writes into the same map.
        provider?.collectTrackParams(params)

        if (logger.isEnabled(LogType.D)) {
            logger.logD("Send event ($eventId)-> ${JSONObject.toJSONString(params)}")
        }

        if (!GZLWrapper.isAppDebug()) {
            GZLWrapper.event(eventId, params)
        }
    }
}
