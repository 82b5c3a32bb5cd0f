/*
 * Returns a trigger kind's label text for display.
 */
package com.jalrovan.ui.scenes

internal object TriggerKindLabel : (TriggerKind) -> String {
    override fun invoke(it: TriggerKind): String = it.label
}
