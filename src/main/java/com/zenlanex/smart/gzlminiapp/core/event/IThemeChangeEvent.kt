package com.zenlanex.smart.gzlminiapp.core.event

import com.calverex.android.eventbus.LiveEventChannel

/** The app's night mode flipped, once every mini app has taken it. */
interface IThemeChangeEvent {
    fun onEvent(): LiveEventChannel<ThemeChangeModel>
}

class ThemeChangeModel(val isDarkMode: Boolean)
