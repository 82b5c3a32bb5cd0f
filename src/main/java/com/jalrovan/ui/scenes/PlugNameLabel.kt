/*
 * Gives a plug's name as its display label.
 */
package com.jalrovan.ui.scenes

import com.jalrovan.tuya.ScenePlug

private object PlugNameLabel : (ScenePlug) -> String {
    override fun invoke(it: ScenePlug): String = it.name
}
