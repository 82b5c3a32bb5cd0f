/*
 * Turns a per-scene key function into an index-based one for lazy list items.
 */
package com.jalrovan.ui.scenes

import com.jalrovan.tuya.SceneItem

internal class ItemKeyFunction(
    private val key: (SceneItem) -> Any,
    private val items: List<SceneItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
