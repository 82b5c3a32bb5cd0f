// Stand-in for the vendor SDK's network error tip: shows the message as a toast.
package com.calverex.smart.network.error.api

import android.content.Context
import android.widget.Toast

object NetworkErrorHandler {
    @JvmStatic
    fun showErrorTip(context: Context, errorCode: String?, message: String?) {
        Toast.makeText(context, message ?: errorCode.toString(), Toast.LENGTH_SHORT).show()
    }
}
