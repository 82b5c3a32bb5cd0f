/*
 * Sets up drag-only reordering for the scene manage list: long press starts a drag, swiping is
 * off, and moves go to SceneManageItemTouchHelper2 with the view model. When the whole-house
 * service reports support, a dragged item is raised with a translationZ animation and lowered
 * again when the drag ends.
 */
package com.calverex.smart.scene.home.sort

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.DefaultItemTouchHelper

internal class SceneManageItemTouchHelper(sceneType: SceneType, vm: SceneSortViewModel) :
    DefaultItemTouchHelper() {
    /**
     * Looked up by interface name. A null result leaves the lift and drop animations switched off.
     */
    private val wholeHouseService: AbsWholeHouseService? =
        MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name)

    init {
        setLongPressDragEnabled(true)
        setItemViewSwipeEnabled(false)
        if (wholeHouseService?.isSupportWholeHouse == true) {
            setOnItemStateChangedListener { viewHolder, actionState ->
                L.d("SceneManage", "viewHolder pos: ${viewHolder?.bindingAdapterPosition}, actionState: $actionState")
                // A null viewHolder is only logged and gets no animation.
                if (viewHolder != null) {
                    when (actionState) {
                        ItemTouchHelper.ACTION_STATE_DRAG -> pickUpAnimation(viewHolder.itemView)

                        ItemTouchHelper.ACTION_STATE_IDLE -> putDownAnimation(viewHolder.itemView)

                        else -> {}
                    }
                }
            }
        }
        setOnItemMoveListener(SceneManageItemTouchHelper2(vm))
    }

    private fun pickUpAnimation(view: View) {
        // The lift rises from 1 to 10 over 300ms, and the drop returns from 10 to 1 over 150ms.
        // Each animation starts from a fixed value, so ending a drag in the middle of a lift jumps
        // straight to 10.
        val an = ObjectAnimator.ofFloat(view, "translationZ", 1f, 10f)
        an.interpolator = DecelerateInterpolator()
        an.duration = 300
        an.start()
    }

    private fun putDownAnimation(view: View) {
        val an = ObjectAnimator.ofFloat(view, "translationZ", 10f, 1f)
        an.interpolator = DecelerateInterpolator()
        an.duration = 150
        an.start()
    }
}
