/*
 * The home page's weather card with no data: its view, welcome text, location hint and a menu
 * button whose icon and click listener callers set.
 */
package com.calverex.smart.uibizcomponents.home.weather.api

import android.view.View

interface IThingHomeWeatherEmpty {
    var welcomeText: CharSequence?
    var homeLocationHint: CharSequence?
    var view: View

    fun setOnMenuClickListener(listener: View.OnClickListener?)

    fun setMenuResource(resId: Int)
}
