/*
 * Sizes a LinearLayout empty block inside a RecyclerView so its content sits centered in the space
 * left between earlier items and a strip reserved for the recommend card below. apply installs one
 * layout-change listener per RecyclerView, then computes the height at once, or after a post when
 * sizes are not known yet. applyNow derives the height from the viewport, the lowest bottom among
 * earlier items and the reserve, and never goes below what the block's visible children need.
 * Later changes to the viewport height run applyNow again.
 */
package com.calverex.smart.scene.home.optimize

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.util.PadWrapperUtil
import com.calverex.smart.scene.business.util.UIUtil
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Centers scene empty state inside the scrollable viewport and keeps the recommendation
 * card visible below it.
 */
internal object SceneEmptyLayoutHelper {

    /** Vertical gap between empty block and "App Recommend" title. */
    private const val APP_RECOMMEND_TITLE_GAP_PHONE_DP = 6f

    /**
     * This gap is used when PadWrapperUtil.showAsNormalPad() is true; otherwise the phone gap
     * applies.
     */
    private const val APP_RECOMMEND_TITLE_GAP_PAD_DP = 10f

    /**
     * The map is keyed weakly, so an entry goes away with its RecyclerView, and it holds at most
     * one listener per recycler.
     */
    private val heightSettleListeners = WeakHashMap<RecyclerView, View.OnLayoutChangeListener>()

    fun appRecommendTitleGapPx(context: Context): Int {
        val gapDp = if (PadWrapperUtil.showAsNormalPad()) {
            APP_RECOMMEND_TITLE_GAP_PAD_DP
        } else {
            APP_RECOMMEND_TITLE_GAP_PHONE_DP
        }
        return UIUtil.dp2px(context, gapDp)
    }

    /**
     * Visible strip of the recommend card that must stay on screen below the empty block.
     */
    private const val RECOMMEND_VISIBLE_HEIGHT_DP = 100f

    /**
     * Sets empty-container height so content is centered in the scroll area,
     * leaving room for the recommend card below.
     */
    fun apply(
        recyclerView: RecyclerView,
        emptyView: LinearLayout,
        topReservedHeightPx: Int = 0,
        recommendTitleGapPx: Int = 0
    ) {
        // The listener is installed before the size check, so height changes are still followed
        // when this first pass is deferred.
        ensureHeightSettleListener(recyclerView, emptyView, topReservedHeightPx, recommendTitleGapPx)

        // post waits until after layout; applyNow then checks contentHeight again and does nothing
        // if it is still zero.
        if (recyclerView.height <= 0 || emptyView.measuredHeight <= 0) {
            recyclerView.post {
                applyNow(recyclerView, emptyView, topReservedHeightPx, recommendTitleGapPx)
            }
            return
        }
        applyNow(recyclerView, emptyView, topReservedHeightPx, recommendTitleGapPx)
    }

    private fun ensureHeightSettleListener(
        recyclerView: RecyclerView,
        emptyView: LinearLayout,
        topReservedHeightPx: Int,
        recommendTitleGapPx: Int
    ) {
        // Removing the old listener first means only the latest emptyView and arguments stay
        // active, and repeated apply calls never stack listeners.
        heightSettleListeners.remove(recyclerView)?.let(recyclerView::removeOnLayoutChangeListener)
        val emptyViewRef = WeakReference(emptyView)
        val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top == oldBottom - oldTop) return@OnLayoutChangeListener
            val rv = v as? RecyclerView ?: return@OnLayoutChangeListener
            val empty = emptyViewRef.get() ?: return@OnLayoutChangeListener
            // Skips the update when the empty view is detached or now belongs to another parent.
            if (!empty.isAttachedToWindow || empty.parent != rv) return@OnLayoutChangeListener
            applyNow(rv, empty, topReservedHeightPx, recommendTitleGapPx)
        }
        recyclerView.addOnLayoutChangeListener(listener)
        heightSettleListeners[recyclerView] = listener
    }

    private fun applyNow(
        recyclerView: RecyclerView,
        emptyView: LinearLayout,
        topReservedHeightPx: Int,
        recommendTitleGapPx: Int
    ) {
        val contentHeight = recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom
        if (contentHeight <= 0) return

        val heightAbove = heightAboveEmptyView(recyclerView, emptyView)
        val context = recyclerView.context
        // The reserve is 100dp plus any gap beyond the default. For example, on a phone the
        // default gap is 6dp, so a 16dp gap adds 10dp, while a 4dp gap adds nothing because of
        // coerceAtLeast(0).
        val reservedBelow =
            UIUtil.dp2px(context, RECOMMEND_VISIBLE_HEIGHT_DP) +
                (recommendTitleGapPx - appRecommendTitleGapPx(context)).coerceAtLeast(0)
        val top = topReservedHeightPx.coerceAtLeast(0)

        // This floor is the height of the visible children plus the top inset.
        val contentInset = measuredChildrenHeight(emptyView) + top
        // Example: contentHeight 1600, heightAbove 300 and reservedBelow 300 give 1000. If the
        // children plus the top inset need 1200, the height becomes 1200 and the recommend strip
        // moves further down.
        val autoHeight = (contentHeight - heightAbove - reservedBelow)
            .coerceAtLeast(contentInset)

        val params = emptyView.layoutParams ?: return
        // layoutParams is only reassigned on a real change, because setting it requests a new
        // layout, and the listener would otherwise keep re-entering.
        if (params.height != autoHeight) {
            params.height = autoHeight
            emptyView.layoutParams = params
        }

        emptyView.gravity = Gravity.CENTER
        // The top padding equals the reserved top and the bottom padding is zero, so
        // Gravity.CENTER centers the children in the area below the inset.
        emptyView.setPadding(emptyView.paddingLeft, top, emptyView.paddingRight, 0)
    }

    /** Height consumed by items before the empty view (header cards, etc.). */
    private fun heightAboveEmptyView(recyclerView: RecyclerView, emptyView: View): Int {
        // If the empty view has no adapter position, nothing is treated as above it.
        val emptyPos = recyclerView.getChildAdapterPosition(emptyView)
        if (emptyPos == RecyclerView.NO_POSITION) return 0

        // The scan starts at paddingTop, so the result is 0 when no earlier item is attached.
        // Earlier items that have scrolled off and been detached do not count.
        var maxAboveBottom = recyclerView.paddingTop
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            if (child === emptyView) continue
            val pos = recyclerView.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION || pos >= emptyPos) continue
            val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
            val bottom = child.bottom + (margins?.bottomMargin ?: 0)
            maxAboveBottom = maxOf(maxAboveBottom, bottom)
        }
        return (maxAboveBottom - recyclerView.paddingTop).coerceAtLeast(0)
    }

    /**
     * Uses the heights from the last measure pass, adds top and bottom margins, and skips GONE
     * children.
     */
    private fun measuredChildrenHeight(container: LinearLayout): Int {
        var sum = 0
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.visibility == View.GONE) continue
            val margins = child.layoutParams as? ViewGroup.MarginLayoutParams
            sum += child.measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
        }
        return sum
    }
}
