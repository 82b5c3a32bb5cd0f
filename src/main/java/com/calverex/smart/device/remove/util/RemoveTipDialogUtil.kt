package com.calverex.smart.device.remove.util

import android.app.AlertDialog
import android.content.Context
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

object RemoveTipDialogUtil {
    /** A dialog with the description and one entry per text; the listener is told the chosen index. */
    fun showChooseDialog(
        context: Context, title: String, desc: String, items: Array<String>, cancelable: Boolean,
        listener: FamilyDialogUtils.ChooseListener
    ) {
        AlertDialog.Builder(context).setTitle(desc.takeIf { title.isEmpty() } ?: title)
            .setItems(items) { _, which -> listener.onChoose(which) }
            .setCancelable(cancelable).show()
    }
}
