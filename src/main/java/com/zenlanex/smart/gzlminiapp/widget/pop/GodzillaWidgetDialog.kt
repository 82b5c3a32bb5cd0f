package com.zenlanex.smart.gzlminiapp.widget.pop

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.TextView

/**
 * The pop-up of a mini widget, at the top or the bottom as the url's miniPosition says (bottom when
 * it says nothing). No mini-app page renders here: the dialog names the widget's page.
 */
class GodzillaWidgetDialog(context: Context, val url: String?) : Dialog(context) {
    init {
        setContentView(TextView(context).apply { text = url.orEmpty() })
        val top = url?.let { Uri.parse(it).getQueryParameter("miniPosition") } == "top"
        window?.setGravity(if (top) Gravity.TOP else Gravity.BOTTOM)
    }
}
