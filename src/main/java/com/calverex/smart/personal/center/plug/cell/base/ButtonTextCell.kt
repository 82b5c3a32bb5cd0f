package com.calverex.smart.personal.center.plug.cell.base

import android.view.ViewGroup
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextViewHolder

/** A personal-center cell shown as one button-like text row. */
abstract class ButtonTextCell : BaseArcherCell<ButtonTextViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup) = ButtonTextViewHolder(parent)
}
