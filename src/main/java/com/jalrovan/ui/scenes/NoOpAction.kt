/*
 * Callback that does nothing, used where a success needs no handling.
 */
package com.jalrovan.ui.scenes

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
