/*
 * Keeps a record of each native API call and each API result in memory, and sends them in batches
 * as one event. A batch is sent once 100 records build up, when the tracker is destroyed, or when
 * flush is called. Records are sent only if the lazily computed track rule allows it; otherwise
 * each batch is cleared without being sent. A separate running count of calls is sent whenever the
 * fmp attribute changes on this tracker or on an ancestor, because attribute changes spread down
 * the tree.
 */
package com.zenlanex.smart.gzlminiapp.core.track

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.channel.ApiParamSpec
import com.zenlanex.smart.gzlminiapp.core.channel.ApiResultSpec
import com.zenlanex.smart.gzlminiapp.core.tangram.TTTRule
import com.zenlanex.smart.gzlminiapp.core.track.TrackEventBuilder.Companion.eventBuilder
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType
import java.lang.reflect.Field

class NativeApiTracker internal constructor(parent: Tracker) : Tracker(parent),
    Loggable by Tag("NativeApiTracker") {

    class ApiRecord(
        /** API所在模块 */
        val module: String,
        /** API名称 */
        val method: String,
        /** 记录类型，包括调用(call)、成功(success)和失败(fail) */
        val type: String,
        /** API调用耗时 */
        val time: Long? = null,
        /** 请求的接口或地址 */
        val api: String? = null,
    )

    /**
     * Computed once on first use, so later rule changes do not affect this tracker.
     */
    private val apiTrackEnabled: Boolean by lazy {
        TTTRule.calculateApiTrack()
    }

    /**
     * Counts calls only, never results, and flush does not reset it, so the fmp report gives the
     * total number of calls so far.
     */
    private var apiCount: Int = 0
    /**
     * Keyed by method name, not by parameter class; a null entry means the field lookup failed, so
     * it is not tried again.
     */
    private val cachedField = LinkedHashMap<String, Field?>()
    /**
     * Holds call and result records together, in the order they arrive.
     */
    private val apiRecords = ArrayList<ApiRecord>()

    val isApiTrackEnabled: Boolean
        get() = apiTrackEnabled

    fun onApiCall(module: String, method: String, params: ApiParamSpec?) {
        apiCount += 1
        apiRecords.add(
            ApiRecord(
                module = module,
                method = method,
                type = "call",
                api = getRequestApi(method, params),
            )
        )
    }

    fun onApiResult(module: String, method: String, params: ApiParamSpec?, result: ApiResultSpec) {
        val record = ApiRecord(
            module = module,
            method = method,
            type = if (result.success) "success" else "fail",
            time = result.duration(),
            api = getRequestApi(method, params),
        )
        apiRecords.add(record)
        // Only results check the batch limit. For example, 60 calls plus 40 results reach 100 on
        // the 40th result, while a run of calls alone keeps growing until something else flushes.
        if (apiRecords.size >= 100) {
            flush()
        }
    }

    private fun getRequestApi(method: String, params: ApiParamSpec?): String? {
        // Only these three methods carry a request target: the two request variants read the field
        // api, request reads url, and any other method yields null.
        return when (method) {
            "apiRequestByAtop", "apiRequestByHighway" -> params?.resolveApiProperty(method, "api")
            "request" -> params?.resolveApiProperty(method, "url")
            else -> null
        }
    }

    private fun ApiParamSpec.resolveApiProperty(method: String, fieldName: String): String? {
        val entry = resolveOrNull() ?: return null
        var field: Field? = null
        if (cachedField.containsKey(method)) {
            field = cachedField[method]
        } else {
            try {
                // getField finds public fields only, including inherited ones; any lookup failure
                // leaves field null.
                field = entry.javaClass.getField(fieldName)
            } catch (e: Exception) {
                // ignore;
            }
            cachedField[method] = field
        }
        // A read error and a null field value both give null.
        return try {
            field?.get(entry)?.toString()
        } catch (e: Exception) {
            // ignore
            null
        }
    }

    fun flush() {
        // The list is copied and cleared before the flag is checked, so records are dropped when
        // tracking is disabled.
        val data = ArrayList(apiRecords)
        apiRecords.clear()
        if (apiTrackEnabled && data.isNotEmpty()) {
            if (isEnabled(LogType.I)) {
                logI("Report api records")
            }
            eventBuilder("eb6a011348430f47b56f042d00610f8c")
                .params("callTrack" to data)
                .send()
        } else {
            if (isEnabled(LogType.I)) {
                logI("Skip reporting apo records: apiTrackEnable=$apiTrackEnabled, dataSize=${data.size}")
            }
        }
    }

    override fun onDestroy() {
        flush()
    }

    override fun onAttributeChanged(key: AttributeKey<*>, oldValue: Any?, newValue: Any?) {
        // The count is sent every time this key's value changes, not only the first time.
        if (key == ATTRIBUTE_FMP_TIME) {
            if (isEnabled(LogType.I)) {
                logI("Report api count on fmp")
            }
            eventBuilder("a10728ac6e9818e26356148f9268d799")
                .params("count" to apiCount)
                .send()
        }
    }
}
