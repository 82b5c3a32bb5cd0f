// Stand-in for the vendor UI-spec list's button-text row: a centred text that shows its item's text.
package com.calverex.smart.uispec.list.plug.text.button

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ButtonTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER }) {
    fun update(bean: ButtonTextBean) {
        (itemView as TextView).text = bean.text
    }
}
