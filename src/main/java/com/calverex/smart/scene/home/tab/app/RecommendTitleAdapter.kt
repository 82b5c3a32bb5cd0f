/*
 * Shows a single title row when made visible, with an optional top padding that overrides the
 * layout's own padding. Visibility changes are reported as an insert or remove at position 0.
 * Padding changes rebind that row only while it is shown.
 */
package com.calverex.smart.scene.home.tab.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R

class RecommendTitleAdapter : RecyclerView.Adapter<RecommendTitleAdapter.TitleViewHolder>() {

    private var visible: Boolean = false
    
    // 添加自定义顶部间距支持
    private var overrideTopPadding: Int? = null
    
    fun setVisible(visible: Boolean) {
        // Skipping repeated values keeps each insert or remove notification matched to a real
        // change in getItemCount.
        if (this.visible == visible) return
        this.visible = visible
        if (visible) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    // 设置自定义顶部间距
    fun setOverrideTopPadding(topPadding: Int?) {
        if (overrideTopPadding == topPadding) return
        overrideTopPadding = topPadding
        if (visible) {
            notifyItemChanged(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scene_app_template_title_item, parent, false)
        return TitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // 绑定时应用自定义顶部间距
        holder.bind(overrideTopPadding)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * RecommendTitleAdapter 的 ViewHolder，支持在绑定时动态更新顶部间距。
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once from the inflated layout, before bind changes it, so a null override
         * restores the layout value on a recycled holder.
         */
        private val defaultPaddingTop = itemView.paddingTop

        fun bind(overrideTopPadding: Int?) {
            val topPadding = overrideTopPadding ?: defaultPaddingTop
            itemView.setPadding(
                itemView.paddingLeft,
                topPadding,
                itemView.paddingRight,
                itemView.paddingBottom
            )
        }
    }
}
