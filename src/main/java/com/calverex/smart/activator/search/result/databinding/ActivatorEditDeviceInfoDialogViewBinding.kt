/*
 * Inflates the edit-device dialog's layout without a parent and looks up its five views once, when
 * the binding is constructed. Each property is therefore the view from that one inflation. The
 * root view must be a LinearLayout, because inflate casts it to one.
 */
package com.calverex.smart.activator.search.result.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.uispecs.component.edittext.ThingEditText

/** Views of R.layout.activator_edit_device_info_dialog_view. */
class ActivatorEditDeviceInfoDialogViewBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val devieNameEt: ThingEditText = rootView.findViewById(R.id.devie_name_et)
    val tvRoomBind: TextView = rootView.findViewById(R.id.tv_room_bind)
    val roomRv: RecyclerView = rootView.findViewById(R.id.room_rv)
    val tvHomecard: TextView = rootView.findViewById(R.id.tv_homecard)
    val tvHomecardAdd: TextView = rootView.findViewById(R.id.tv_homecard_add)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent and attachToRoot false, the caller must add getRoot() to its dialog.
         * The root's XML layout params are not applied without a parent.
         */
        fun inflate(inflater: LayoutInflater): ActivatorEditDeviceInfoDialogViewBinding =
            ActivatorEditDeviceInfoDialogViewBinding(inflater.inflate(R.layout.activator_edit_device_info_dialog_view, null, false) as LinearLayout)
    }
}
