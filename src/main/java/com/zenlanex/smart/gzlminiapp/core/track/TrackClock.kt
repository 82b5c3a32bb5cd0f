package com.zenlanex.smart.gzlminiapp.core.track

import android.os.SystemClock

/** The time source a tracker tree measures with: durations on one, absolute times on the other. */
interface TrackClock {
    fun currentTimestampMs(): Long

    fun currentWallClockTimeMs(): Long
}

/** Durations from the time since boot, which a changed wall clock doesn't move. */
class ElapsedTimeClock : TrackClock {
    override fun currentTimestampMs(): Long = SystemClock.elapsedRealtime()

    override fun currentWallClockTimeMs(): Long = System.currentTimeMillis()
}

/** The root's clock, as the trackers read it. */
val Tracker.clock: TrackClock
    get() = getClock()
