/*
 * Contract for a third-party service card: item name, more-services title, right arrow icon font,
 * and a background image, colour and height, each of which can be shown or hidden separately.
 */
package com.calverex.smart.uicomponents.thirdparty.api

interface IThirdPartyView {
    fun setItemNameTitleVisible(show: Boolean)

    fun setItemName(itemName: String)

    fun setMoreServiceTitle(moreServiceTitleName: String)

    fun setArrowRightIcon(iconFontKey: String)

    fun setShowArrowRightIcon(show: Boolean)

    fun setShowMoreServiceTitle(show: Boolean)

    fun setBackGroundImageURI(imageUri: String)

    fun setBackGroundColor(color: Int)

    fun setBackGroundHeight()

    fun setBackGroundImageVisible(show: Boolean)
}
