/*
 * Spaces grid cells in a GridLayoutManager-backed RecyclerView. It reads the three count providers
 * on every call, so positions split into app items, then a skipped middle range, then footer
 * items.
 */
package com.calverex.smart.scene.home.tab.app

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AppGridItemDecoration(
    private val phoneSpacing: Int,
    private val padSpacing: Int,
    private val padSpanCount: Int,
    private val appCountProvider: () -> Int,
    private val emptyCountProvider: () -> Int,
    private val titleCountProvider: () -> Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // 初始化为空
        outRect.setEmpty()

        val spanCount = layoutManager.spanCount
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)

        // Cells that span the whole row keep zero offsets.
        if (spanSize >= spanCount) {
            return
        }

        val appCount = appCountProvider()
        val titleCount = emptyCountProvider() + appCount
        val footerStart = titleCount + titleCountProvider()

        val isApp = position < appCount
        val isFooter = position >= footerStart
        if (!isApp && !isFooter) return

        val visibleSpacing = if (spanCount >= padSpanCount) padSpacing else phoneSpacing
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        // Each cell gets left plus right equal to (spanCount-1)*spacing/spanCount, so columns stay
        // equal width. For example, with 4 spans and spacing 12, column 0 gets 0/9, column 1 gets
        // 3/6 and column 3 gets 9/0.
        outRect.left = spanIndex * visibleSpacing / spanCount
        outRect.right = (spanCount - spanIndex - spanSize) * visibleSpacing / spanCount
        // Footer cells and the first row of apps get no top gap.
        if (isApp && position >= spanCount) {
            outRect.top = visibleSpacing
        }
    }
}
