/*
 * Arranges child views in a grid: a vertical LinearLayout holding one horizontal LinearLayout per
 * row. setGrid must run first to create the rows. addViewToGrid then fills them left to right, row
 * by row. removeGridView clears the rows and counters so the grid can be rebuilt.
 */
package com.calverex.smart.personal.center.plug.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout

/**
 * Custom layout for grid
 */
class GridLineaLayout : LinearLayout {
    private var rowCount = 0

    private var columnCount = 0

    private var rowIndex = 0

    private var columnIndex = 0

    /**
     * Row layouts from top to bottom, indexed by rowIndex when placing a view.
     */
    private val list = arrayListOf<LinearLayout>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        orientation = VERTICAL
    }

    fun setGrid(row: Int, column: Int) {
        rowCount = row
        columnCount = column
        for (i in 0 until row) {
            val linearLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
            }
            addView(linearLayout)
            list.add(linearLayout)
        }
    }

    fun addViewToGrid(view: View, param: LayoutParams? = null) {
        // Wraps to the next row once columnCount views are counted. For example, in a 2x3 grid the
        // 4th call resets columnIndex to 0 and moves to row 1.
        if (columnIndex >= columnCount) {
            columnIndex = 0
            rowIndex++
        }
        columnIndex++
        if (rowIndex >= rowCount) {
            // A view past row times column capacity is logged and not added. In a 2x3 grid the 7th
            // call sets rowIndex to 2 and lands here.
            Log.i("MultiLineaLayout", "Row index exceeds total rows: $rowIndex, total rows: $rowCount")
            return
        }
        val linearLayout = list[rowIndex]
        if (param != null) linearLayout.addView(view, param) else linearLayout.addView(view)
    }

    fun removeGridView() {
        rowCount = 0
        columnCount = 0
        rowIndex = 0
        columnIndex = 0
        list.clear()
        removeAllViews()
    }

}
