/*
 * Shows one row per alarm reminder with its name and a check box, and flips the reminder's
 * isSelected flag when the row is tapped. The flag changes on the caller's own objects, the same
 * flag that AlarmRemindViewModel.updateDeviceConfigList filters on.
 */
package com.calverex.smart.message.base.activity.remind.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig

/**
 * Rows of a device's alarm reminders; tapping a row switches its reminder on or off.
 */
class AlarmListAdapter : RecyclerView.Adapter<AlarmListAdapter.Holder>() {

    private var data: List<WarnDeviceConfig> = emptyList()

    fun setData(list: List<WarnDeviceConfig>) {
        // Keeps the given list itself, not a copy.
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.personal_item_alarm_device, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.name.text = item.name
        // The check box only mirrors the flag; the row's click listener does the toggling.
        holder.check.isChecked = item.isSelected
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            // Position read at tap time, and only that row is redrawn.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val check: CheckBox = view.findViewById(R.id.cbSelect)
    }
}
