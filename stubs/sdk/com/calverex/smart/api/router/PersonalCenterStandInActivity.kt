// Stand-in for the vendor personal tab, the page that shows the personal center's cells: lists the merged cells.
package com.calverex.smart.api.router

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.ComponentActivity
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.ArcherCells
import com.calverex.smart.archer.api.IArcherContainerControl
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.personal.PersonalCellsMerger
import com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager
import kotlinx.coroutines.runBlocking

/**
 * The groups of PersonalCellsMerger in order; each item's cell is the one the merge made for its
 * type, else a new one from the cell table. A cell shows while its show() says so, asked again each
 * time it asks to be bound. The page tells the registered cells when it is entered and left.
 */
class PersonalCenterStandInActivity : ComponentActivity(), IArcherContainerControl {
    private val views = LinkedHashMap<AbsBaseArcherCell, View>()
    private var list: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Personal center"
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        this.list = list
        val data = PersonalCellsMerger().merge(this)
        val made = data.cells.associate { it.name to it.cell }
        for (item in data.groups.flatMap { it.items }) {
            val cell = made[item.cellType] ?: ArcherCells.create(item.cellType) ?: continue
            cell.containerControl = this
            val view = cell.onCreateView(list) ?: continue
            views[cell] = view
            cell.onCreate(this)
            if (view.parent == null) updateCell(cell)
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    /** Shows the cell's view in its place and binds it while the cell shows; takes it out when it doesn't. */
    override fun updateCell(cell: IArcherCell) {
        val entry = views.entries.find { it.key === cell } ?: return
        val view = entry.value
        val list = list ?: return
        if (!runBlocking { cell.show() }) {
            list.removeView(view)
            return
        }
        if (view.parent == null) list.addView(view, views.values.takeWhile { it !== view }.count { it.parent != null })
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
        views.keys.forEach { it.onDestroy() }
    }
}
