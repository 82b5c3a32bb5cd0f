// Stand-in for the vendor AdMob bundle's listener of an ad position's config.
package com.calverex.smart.advertisement.admob.api

import com.calverex.smart.advertisement.admob.api.bean.AdMobConfigCache

interface IAdMobConfigChangeListener {
    fun onConfigChanged(posCode: String, newConfig: AdMobConfigCache?)
}
