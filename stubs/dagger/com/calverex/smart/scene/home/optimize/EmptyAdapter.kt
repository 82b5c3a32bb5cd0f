// Stand-in for the vendor scene home's empty-list section: one EmptyViewHolder row per item submitted.
package com.calverex.smart.scene.home.optimize

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.EmptyItemBinding

internal class EmptyAdapter(
    private val sceneType: Int,
    private val onSceneAddClickListener: OnSceneAddClickListener,
    private val attachListener: View.OnAttachStateChangeListener,
) : RecyclerView.Adapter<EmptyViewHolder>() {
    private var items: List<Int> = emptyList()

    fun submitList(list: List<Int>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder =
        EmptyViewHolder(EmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onSceneAddClickListener)
            .also { it.itemView.addOnAttachStateChangeListener(attachListener) }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) = holder.binding(sceneType, items[position])
}
