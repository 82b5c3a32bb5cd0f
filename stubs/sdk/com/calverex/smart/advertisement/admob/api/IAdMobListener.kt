// Stand-in for the vendor AdMob bundle's listener of a banner ad.
package com.calverex.smart.advertisement.admob.api

interface IAdMobListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(errorCode: Int, errorMsg: String)

    fun onAdImpression()

    fun onAdClicked()

    fun onAdClosed()
}
