package com.calverex.smart.scene.home.sort

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.DefaultItemTouchHelper

/** Moves a dragged scene card to the place of the card it is dragged over, in the list and in the view model's order. */
internal class SceneManageItemTouchHelper2(private val vm: SceneSortViewModel) : DefaultItemTouchHelper.OnItemMoveListener {
    override fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = source.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        vm.moveScene(from, to)
        source.bindingAdapter?.notifyItemMoved(from, to)
        return true
    }
}
