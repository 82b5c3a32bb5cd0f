package com.zenlanex.smart.gzlminiapp.widget.pop

import android.app.Activity
import android.os.Bundle
import com.calverex.android.eventbus.ThingLiveBus
import com.zenlanex.smart.gzlminiapp.widget.event.EventDefineOfGZLInnerWidgetEvent

/**
 * Hosts one widget dialog: shows it under the id from the intent and tells the widget service it is
 * shown, and unsupported when its url is no mini-app url; ends when the dialog is dismissed.
 */
class GZLWidgetDialogActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("miniUrl")
        val dialogId = intent.getIntExtra("widget_dialog_id_key", 0)
        val events = ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent::class.java)
        val dialog = GodzillaWidgetDialog(this, url)
        GZLWidgetDialogControl.putDialog(dialogId, dialog)
        dialog.setOnDismissListener {
            GZLWidgetDialogControl.removeDialog(dialogId)
            events.dismissDialog().value = dialog.hashCode()
            finish()
        }
        dialog.show()
        events.showDialog().value = dialogId
        if (url?.startsWith("godzilla://") != true) {
            events.unSupport().value = dialogId
        }
    }
}
