package com.zenlanex.smart.gzlminiapp.widget.pop

import java.util.concurrent.ConcurrentHashMap

/** The widget dialogs that are open, by the id the widget service gave each. */
object GZLWidgetDialogControl {
    private val dialogs = ConcurrentHashMap<Int, GodzillaWidgetDialog>()

    @JvmStatic
    fun getDialog(dialogId: Int): GodzillaWidgetDialog? = dialogs[dialogId]

    fun putDialog(dialogId: Int, dialog: GodzillaWidgetDialog) {
        dialogs[dialogId] = dialog
    }

    fun removeDialog(dialogId: Int) {
        dialogs.remove(dialogId)
    }
}
