package com.calverex.smart.uibizcomponents.personalinfocard.api

/** A personal-center row: its left icon (image or iconfont), its text and its red badge. */
interface IThingPersonalInfoCardConfig {
    fun setIcon(res: Int)

    fun setIconUrl(url: String)

    fun setContent(value: String?)

    fun setLeftIconFont(iconFontKey: String)

    fun shouldShowRedBadge(show: Boolean)
}
