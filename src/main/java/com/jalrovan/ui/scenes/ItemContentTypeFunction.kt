/*
 * Turns an item-based content-type function into an index-based one by looking up items[index].
 */
package com.jalrovan.ui.scenes

import com.jalrovan.tuya.SceneItem

internal class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<SceneItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
