/*
 * GZLWrapper calls this with the new state whenever night mode flips.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnThemeChangeListener {
    fun onUiModeChanged(isDarkMode: Boolean)
}
