/*
 * Shows app cards through a ListAdapter, where DiffUtil matches items by appChatId and compares
 * their contents by equality. Each bind loads a rounded icon with Glide or hides it, picks the
 * title text and color by completion state, and wires the card click. Failed items also show an
 * edit icon, whose touch area is widened through a TouchDelegate set on its parent after layout.
 * Binding any other item removes that delegate again.
 */
package com.calverex.smart.scene.home.tab.app

import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.tab.app.bean.AppChatItem
import com.calverex.smart.scene.home.tab.app.bean.isCompleted
import com.calverex.smart.scene.home.tab.app.bean.isFailed

internal class SceneAppAdapter(
    private val onCardClick: (AppChatItem) -> Unit,
    private val onEditClick: (AppChatItem, View) -> Unit,
) : ListAdapter<AppChatItem, SceneAppAdapter.AppCardViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.scene_app_card_item, parent, false)
        return AppCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppCardViewHolder, position: Int) {
        holder.bind(getItem(position), onCardClick, onEditClick)
    }

    class AppCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        private val ivEdit: ImageView = itemView.findViewById(R.id.iv_app_edit)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_app_title)

        /**
         * Every branch resets the state it touches, such as visibility, listener, text, color and
         * delegate, because recycled holders keep whatever the previous item set.
         */
        fun bind(
            item: AppChatItem,
            onCardClick: (AppChatItem) -> Unit,
            onEditClick: (AppChatItem, View) -> Unit,
        ) {
            val iconUrl = item.iconUrl.orEmpty()
            if (iconUrl.isNotBlank()) {
                ivIcon.visibility = View.VISIBLE
                // This is the 10dp corner radius in pixels, truncated, so at density 3 it is 30
                // pixels.
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, ivIcon.context.resources.displayMetrics,
                ).toInt()
                Glide.with(ivIcon)
                    .load(iconUrl)
                    .transform(CenterCrop(), RoundedCorners(radius))
                    .into(ivIcon)
            } else {
                ivIcon.visibility = View.INVISIBLE
                // Clearing cancels any pending load, so a recycled holder does not show the
                // previous item's icon.
                Glide.with(ivIcon).clear(ivIcon)
            }

            when {
                item.isCompleted() -> {
                    tvTitle.text = item.miniappName.orEmpty()
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.calverex.smart.theme.R.color.thing_theme_color_b3_n1,
                        ),
                    )
                }
                else -> {
                    // Items that are not completed show their status text, falling back to the
                    // name when statusDesc is null or empty.
                    tvTitle.text = item.statusDesc?.takeIf { it.isNotEmpty() }
                        ?: item.miniappName.orEmpty()
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.calverex.smart.theme.R.color.thing_theme_color_b3_n3,
                        ),
                    )
                }
            }

            itemView.setOnClickListener { onCardClick(item) }

            if (item.isFailed()) {
                ivEdit.visibility = View.VISIBLE
                ivEdit.setOnClickListener { onEditClick(item, itemView) }
                // The edit icon gets a hit area 12dp larger on every side.
                expandClickArea(ivEdit, extraPaddingDp = 12)
            } else {
                ivEdit.visibility = View.GONE
                // The listener and the parent's touch delegate are both dropped, so a recycled
                // card cannot forward touches to a hidden edit icon.
                ivEdit.setOnClickListener(null)
                (ivEdit.parent as? View)?.touchDelegate = null
            }
        }

        private fun expandClickArea(view: View, extraPaddingDp: Int) {
            val parent = view.parent as? View ?: return
            // This is posted so the hit rect is read after the parent has laid out the icon. By
            // then the holder may have been rebound, which is why visibility is checked again.
            parent.post {
                if (view.visibility != View.VISIBLE) return@post
                val rect = Rect()
                view.getHitRect(rect)
                val extra = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, extraPaddingDp.toFloat(), view.context.resources.displayMetrics,
                ).toInt()
                // For example, at density 2, 12dp is 24 pixels, so a 48x48 hit rect becomes 96x96.
                rect.top -= extra
                rect.bottom += extra
                rect.left -= extra
                rect.right += extra
                // A view holds a single touch delegate, so this replaces any earlier one on the
                // same parent.
                parent.touchDelegate = TouchDelegate(rect, view)
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AppChatItem>() {
            override fun areItemsTheSame(oldItem: AppChatItem, newItem: AppChatItem): Boolean {
                // appChatId identifies an item across lists, so a changed item updates in place
                // instead of being removed and reinserted.
                return oldItem.appChatId == newItem.appChatId
            }

            override fun areContentsTheSame(oldItem: AppChatItem, newItem: AppChatItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
