package com.zenlanex.smart.gzlminiapp.core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** The container's capsule at the top right of its screens: the "more" and the close button. */
class GZLCapsuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val moreButton = button("•••")
    val closeButton = button("✕")

    init {
        gravity = Gravity.END
    }

    private fun button(label: String) = TextView(context).apply {
        text = label
        setPadding(24, 12, 24, 12)
        addView(this)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) = closeButton.setOnClickListener(listener)

    fun setOnCloseLongClickListener(listener: View.OnLongClickListener) = closeButton.setOnLongClickListener(listener)

    fun setOnMoreClickListener(listener: View.OnClickListener) = moreButton.setOnClickListener(listener)

    /** Light buttons on a dark page, dark ones on a light page. */
    fun setCapsuleStyle(isDark: Boolean) {
        val color = if (isDark) Color.WHITE else Color.BLACK
        moreButton.setTextColor(color)
        closeButton.setTextColor(color)
    }
}
