/*
 * Builds an AlertDialog titled with the mini app's name, holding a "no remind" checkbox. The
 * listener set before show gets the user's choice, and the checkbox state is read separately
 * through isCheckboxChecked.
 */
package com.zenlanex.smart.gzlminiapp.core.view.dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.CheckBox
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** The risk warning before a mini app opens: go on (true) or back out (false), and "don't remind me again". */
class GZLSafeDialog(private val activity: Activity, private val miniApp: MiniApp) {
    private val checkBox = CheckBox(activity).apply { setText(R.string.gzl_safe_no_remind) }
    /**
     * The buttons pass only true or false; with no listener set, a click just closes the dialog.
     */
    private var resultListener: ((Boolean?) -> Unit)? = null

    fun setResultListener(listener: (Boolean?) -> Unit) {
        resultListener = listener
    }

    fun isCheckboxChecked(): Boolean = checkBox.isChecked

    fun show() {
        // Not cancelable, so neither back nor an outside tap can dismiss it without an answer.
        AlertDialog.Builder(activity)
            .setTitle(miniApp.miniAppInfo?.miniProgramName ?: miniApp.miniAppName)
            .setMessage(R.string.gzl_safe_warning)
            .setView(checkBox)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> resultListener?.invoke(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> resultListener?.invoke(false) }
            .show()
    }
}
