package com.zenlanex.smart.gzlminiapp.open.api.platformconfig

import com.calverex.smart.api.service.MicroService

/** The platform's configuration of mini apps: the app theme merged for one mini app. */
abstract class AbsPlatformConfigService : MicroService() {
    abstract fun getMergeConfigAppThemeMap(miniAppId: String?, productId: String?, channelId: String?): Map<String, Any?>?
}
