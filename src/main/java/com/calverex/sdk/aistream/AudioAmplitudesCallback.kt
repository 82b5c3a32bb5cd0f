package com.calverex.sdk.aistream

/** Receives the magnitudes of a voice frame, one per frequency band. */
fun interface AudioAmplitudesCallback {
    fun onSuccess(magnitudes: List<Float>)
}
