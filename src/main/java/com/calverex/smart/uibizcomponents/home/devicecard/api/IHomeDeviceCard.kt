package com.calverex.smart.uibizcomponents.home.devicecard.api

import android.view.View

/** A home page device card: its configured look and its sub-component views by key. */
interface IHomeDeviceCard {
    fun getUiConfig(): IHomeDeviceCardUIBean

    fun getViewByCode(name: String): View?
}
