/*
 * Declares the same five methods as IThirdPartyMultiBView: the icon and its background colour, the
 * item name, and the badge's visibility and text.
 */
package com.calverex.smart.uicomponents.thirdpartysingleb.api

interface IThirdPartySingleBView {
    fun setIconImageViewAlexa(uriString: String)

    fun setIconImageViewAlexaBackgroundColor(color: Int)

    fun setItemNameViewAlexa(itemName: String)

    fun setShowBadge(show: Boolean)

    fun setBadgeName(badgeName: String)
}
