// Stand-in for the vendor AdMob bundle's beans: a position's config, the banner size strategy, where its ad comes from.
package com.calverex.smart.advertisement.admob.api.bean

class AdMobConfigCache(val showAd: Boolean)

enum class AdBannerSizeStrategy { MATCH_MARKETING }

enum class AdSource { ADMOB, UMP_GUIDE, SUPPRESSED }

class AdSourceDecision(val source: AdSource?)
