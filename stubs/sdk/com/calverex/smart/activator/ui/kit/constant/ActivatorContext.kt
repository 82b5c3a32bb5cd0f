// Stand-in for the vendor activator kit's shared pairing state: logs the guide screens opened.
package com.calverex.smart.activator.ui.kit.constant

import android.util.Log

object ActivatorContext {
    fun trackData(type: Int) {
        Log.i("ActivatorContext", "guide opened for type $type")
    }
}
