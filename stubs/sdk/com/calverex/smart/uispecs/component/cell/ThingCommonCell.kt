// Stand-in for the vendor UI kit's settings cell: a title, an info text, a caption and a switch.
package com.calverex.smart.uispecs.component.cell

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

class ThingCommonCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val infoText = TextView(context)
    val caption = TextView(context)
    val infoSwitch = Switch(context)

    init {
        orientation = VERTICAL
        addView(infoText)
        addView(caption)
        addView(infoSwitch)
    }

    fun setInfoText(text: CharSequence?) {
        infoText.text = text
    }

    fun setInfoTextEllipsizeEnd(ellipsize: Boolean) {
        infoText.ellipsize = if (ellipsize) TextUtils.TruncateAt.END else null
    }

    fun setCaption(text: CharSequence?) {
        caption.text = text
    }

    fun getInfoSwitchChecked(): Boolean? = infoSwitch.isChecked

    fun setInfoSwitchChecked(checked: Boolean) {
        infoSwitch.isChecked = checked
    }
}
