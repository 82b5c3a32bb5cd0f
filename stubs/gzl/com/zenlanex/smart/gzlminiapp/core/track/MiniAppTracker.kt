// Stand-in for the first commit's core/track/MiniAppTracker.kt, which stays out of the build until the trackers come in: it notes the first meaningful paint.
package com.zenlanex.smart.gzlminiapp.core.track

class MiniAppTracker {
    @Volatile
    var fmpTime: Long = 0L
        private set

    fun onFirstMeaningfulPaint() {
        fmpTime = System.currentTimeMillis()
    }
}
