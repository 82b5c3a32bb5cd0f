/*
 * Declares what a subclass must provide to show widgets; the three dialog overloads differ only in
 * how the caller learns of the dialog.
 */
package com.zenlanex.smart.gzlminiapp.open.api

import android.app.Dialog
import android.content.Context
import com.calverex.smart.api.service.MicroService
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppResultCallback
import com.zenlanex.smart.gzlminiapp.open.callback.IMiniAppWidgetDialogCB
import com.zenlanex.smart.gzlminiapp.widget.api.IGZLMiniWidget
import com.zenlanex.smart.gzlminiapp.widget.open.WidgetCreatorBuilder

/** The mini-widget service: a widget in a pop-up dialog, or a widget view to place in a page. */
abstract class AbsMiniWidgetService : MicroService() {
    /**
     * No dialog is handed back to the caller.
     */
    abstract fun showMiniWidgetDialog(context: Context?, url: String?, showGravity: Int)

    /**
     * The shown dialog, possibly null, is reported through a generic callback.
     */
    abstract fun showMiniWidgetDialog(context: Context?, url: String?, resultCallback: IMiniAppResultCallback<Dialog>?)

    /**
     * This callback also hears when the widget is unsupported.
     */
    abstract fun showMiniWidgetDialog(context: Context?, url: String?, resultCallback: IMiniAppWidgetDialogCB?)

    /**
     * Returns null when no widget view results.
     */
    abstract fun createMiniWidgetView(widgetCreatorBuilder: WidgetCreatorBuilder): IGZLMiniWidget?
}
