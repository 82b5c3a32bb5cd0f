// Stand-in for the vendor scene module's analytics: events are written to the log.
package com.calverex.smart.scene.business.util

import com.calverex.smart.android.common.utils.L

object AnalysisUtil {
    fun eventMap(eventId: String, params: Map<String, String?>? = null) {
        L.i("AnalysisUtil", "event $eventId $params")
    }
}
