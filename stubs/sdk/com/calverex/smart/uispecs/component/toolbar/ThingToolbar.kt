// Stand-in for the vendor UI kit's toolbar: a row whose children after the title are its right actions.
package com.calverex.smart.uispecs.component.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ThingToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The right action at the index, counted among the children, or null. */
    fun getRightAction(index: Int): View? = getChildAt(index)
}
