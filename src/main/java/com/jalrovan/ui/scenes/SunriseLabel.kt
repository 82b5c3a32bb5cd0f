/*
 * Returns the label "Sunrise" for true and "Sunset" for false.
 */
package com.jalrovan.ui.scenes

internal object SunriseLabel : (Boolean) -> String {
    override fun invoke(it: Boolean) = if (it) "Sunrise" else "Sunset"
}
