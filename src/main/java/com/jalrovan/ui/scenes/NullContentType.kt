/*
 * Content-type function that returns null for any item given to it.
 */
package com.jalrovan.ui.scenes

internal object NullContentType : (Any?) -> Any? {
    override fun invoke(it: Any?) = null
}
