// Stand-in for the vendor personal tab, the page that shows the personal center's cells: lists the merged cells.
package com.calverex.smart.api.router

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.ArcherCells
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.personal.PersonalCellsMerger
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import kotlinx.coroutines.runBlocking

/**
 * The groups of PersonalCellsMerger in order; each item's cell is the one the merge made for its
 * type, else a new one from the cell table. Each is created first, as the cells load there what
 * show() and their views read; a cell shows while its show() says so, asked again each time it
 * asks to be bound. The page tells the registered cells when it is entered and left. The toolbar
 * group's cells sit in a row over the page's top end.
 */
class PersonalCenterStandInActivity : ComponentActivity(), IArcherContainerControl {
    private val views = LinkedHashMap<AbsBaseArcherCell, View>()
    private val cells = mutableListOf<AbsBaseArcherCell>()
    private val places = HashMap<View, LinearLayout>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Personal center"
        val list = object : LinearLayout(this) {
            // A row laid out for the vendor's list (RecyclerView params) keeps its size and margins here.
            override fun onMeasure(widthSpec: Int, heightSpec: Int) {
                children.filter { it.layoutParams !is LayoutParams }.forEach { it.layoutParams = generateLayoutParams(it.layoutParams) }
                super.onMeasure(widthSpec, heightSpec)
            }
        }.apply { orientation = LinearLayout.VERTICAL }
        val data = PersonalCellsMerger().merge(this)
        val made = data.cells.associate { it.name to it.cell }
        val toolbar = LinearLayout(this)
        for (group in data.groups) for (item in group.items) {
            val cell = made[item.cellType] ?: ArcherCells.create(item.cellType) ?: continue
            cell.containerControl = this
            cells += cell
            cell.onCreate(this)
            val view = cell.onCreateView(list) ?: continue
            views[cell] = view
            places[view] = if (group.name == TOOLBAR_GROUP) toolbar else list
            if (view.parent == null) updateCell(cell)
        }
        setContentView(ScrollView(this).apply { addView(list) })
        addContentView(toolbar, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    /** Shows the cell's view in its place and binds it while the cell shows; takes it out when it doesn't. */
    override fun updateCell(cell: IArcherCell) {
        val entry = views.entries.find { it.key === cell } ?: return
        val view = entry.value
        val place = places[view] ?: return
        if (!runBlocking { cell.show() }) {
            place.removeView(view)
            return
        }
        if (view.parent == null) place.addView(view, views.values.takeWhile { it !== view }.count { it.parent === place })
        entry.key.onBindView(view)
    }

    override fun onResume() {
        super.onResume()
        views.keys.forEach { it.onResume() }
        PersonalCenterTabListenerManager.onTabEnter()
    }

    override fun onPause() {
        super.onPause()
        views.keys.forEach { it.onPause() }
        PersonalCenterTabListenerManager.onTabLeave()
    }

    override fun onDestroy() {
        super.onDestroy()
        cells.forEach { it.onDestroy() }
    }

    companion object {
        const val TOOLBAR_GROUP = "personal_center_toolbar_group"
    }
}
