/*
 * Returns the label "Above" for true and "Below" for false.
 */
package com.jalrovan.ui.scenes

internal object AboveBelowLabel : (Boolean) -> String {
    override fun invoke(it: Boolean) = if (it) "Above" else "Below"
}
