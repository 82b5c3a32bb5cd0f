// Stand-in for the vendor UI kit's list row holder: a bound row keeps its data as its view's tag.
package com.calverex.smart.uispec.list.plug.text

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbsTextViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun update(dataBean: T) {
        itemView.tag = dataBean
    }
}
