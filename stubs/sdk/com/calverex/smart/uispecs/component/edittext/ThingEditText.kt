// Stand-in for the vendor UI kit's text field: a frame around one edit text.
package com.calverex.smart.uispecs.component.edittext

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

class ThingEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val editText: EditText? = EditText(context).also { addView(it) }

    fun setEditTextStr(text: String) {
        editText?.setText(text)
    }

    fun setEnable(enable: Boolean) {
        editText?.isEnabled = enable
    }
}
