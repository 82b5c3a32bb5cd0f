/*
 * Lets a tracker add shared parameters to events sent beneath it.
 */
package com.zenlanex.smart.gzlminiapp.core.track

interface TrackParamsProvider {

    fun collectTrackParams(receiver: MutableMap<String, Any>)

    fun provideTrackParams(): Map<String, Any>

}
