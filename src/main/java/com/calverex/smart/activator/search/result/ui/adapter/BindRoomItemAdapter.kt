/*
 * Shows each RelationBean as a padded TextView with the room name and a chosen or unchosen
 * background from its isChoose flag. The flags live in the list passed in, which the adapter
 * changes in place. The caller can read the choice back from that list or from the click listener.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.util.RelationBean

/** The rooms to choose from for an activated device; one is chosen at a time. */
class BindRoomItemAdapter(private val context: Context, private val rooms: List<RelationBean>) :
    RecyclerView.Adapter<BindRoomItemAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var listener: ((RelationBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (RelationBean) -> Unit) {
        this.listener = listener
    }

    /**
     * The padding values are raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply { setPadding(24, 12, 24, 12) })

    override fun getItemCount() = rooms.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val room = rooms[position]
        holder.text.text = room.bean.name
        holder.text.setBackgroundResource(if (room.isChoose) R.drawable.activator_room_choose else R.drawable.activator_room_unchoose)
        holder.text.setOnClickListener {
            // Choosing the chosen room again leaves the device without a room.
            val choose = !room.isChoose
            // Clearing every flag before setting this room's keeps at most one room chosen.
            rooms.forEach { it.isChoose = false }
            room.isChoose = choose
            // Rebinds every row, because the previously chosen row's background must change too.
            notifyDataSetChanged()
            // The listener gets the room whether it was chosen or unchosen, so it must read
            // isChoose.
            listener?.invoke(room)
        }
    }
}
