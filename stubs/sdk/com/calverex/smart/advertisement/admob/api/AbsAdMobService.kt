// Stand-in for the vendor AdMob bundle's service contract (an ad network: none is registered here, so the personal center's ad cell takes the legacy banner).
package com.calverex.smart.advertisement.admob.api

import android.content.Context
import android.view.View
import com.calverex.smart.advertisement.admob.api.bean.AdBannerSizeStrategy
import com.calverex.smart.advertisement.admob.api.bean.AdSourceDecision
import com.calverex.smart.api.service.MicroService

abstract class AbsAdMobService : MicroService() {
    abstract fun registerConfigChangeListener(posCode: String, listener: IAdMobConfigChangeListener)

    abstract fun unregisterConfigChangeListener(posCode: String, listener: IAdMobConfigChangeListener)

    abstract fun resolveAdSource(posCode: String, callback: (AdSourceDecision) -> Unit)

    abstract fun getAdViewWrapper(context: Context, posCode: String, strategy: AdBannerSizeStrategy, listener: IAdMobListener): View?

    abstract fun createUmpGuideView(context: Context, posCode: String, onAccept: () -> Unit, onClose: () -> Unit): View?

    abstract fun requestUmpConsentFromGuide(posCode: String, callback: (Boolean) -> Unit)

    abstract fun reportGuideClose(posCode: String, callback: (Boolean) -> Unit)

    abstract fun destroyAd(posCode: String)
}
