/*
 * Base for Archer cells that build their view with a RecyclerView view holder: onCreateView makes
 * the holder and stores it as a tag on its item view, and onBindView reads that tag back and
 * passes the holder to the subclass's onBindViewHolder. On creation the cell asks its container to
 * update it. On resume it asks again only when a subclass returns false from
 * getJustUpdateCellOnCreate. The other lifecycle callbacks do nothing here.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.personal.center.plug.R

abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {

    companion object {
        const val TAG = "BaseArcherCell"
    }

    /**
     * 是否仅更新一次 Cell
     */
    protected open fun getJustUpdateCellOnCreate() = true

    override fun onCreateView(parent: ViewGroup): View? {
        val viewHolder = onCreateViewHolder(parent)
        // The tag is how onBindView finds this holder later, since that method receives only the
        // view.
        viewHolder.itemView.setTag(R.id.thing_archer_view_holder_id, viewHolder)
        return viewHolder.itemView
    }

    /**
     * Any exception from the tag lookup or from the subclass bind is logged and swallowed, and the
     * result is null in every case.
     */
    override fun onBindView(view: View): IThingBaseData? {
        try {
            val viewHolder = view.getTag(R.id.thing_archer_view_holder_id) as T
            onBindViewHolder(viewHolder)
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }
        return null
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): T

    abstract fun onBindViewHolder(viewHolder: T)

    override fun onCreate(context: Context?) {
        containerControl.updateCell(this as IArcherCell)
    }

    override fun onDestroy() {
    }

    override fun onResume() {
        if (getJustUpdateCellOnCreate()) {
            return
        }

        containerControl.updateCell(this as IArcherCell)
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }
}
