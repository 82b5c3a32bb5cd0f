package com.zenlanex.smart.gzlminiapp.open.callback

import android.app.Dialog

/** The widget dialog once shown, or once its widget turns out unsupported. */
interface IMiniAppWidgetDialogCB {
    fun result(dialog: Dialog?)

    fun unSupport(dialog: Dialog?)
}
