/*
 * Shows template cards in a RecyclerView. ListAdapter diffs each submitted list by templateId and
 * item equality, onCreateViewHolder inflates the card layout, and each TemplateViewHolder binds
 * the icon, title, description, tags and click. Tags are bound in two phases: bindTags adds a
 * TextView for every non-blank tag, then addFittingTags, once the tag row has a width, keeps only
 * the leading tags that fit on one line and removes the rest. Layout callbacks and posted retries
 * can fire after a holder is rebound, so both phases compare a captured tagBindVersion with the
 * holder's current one and do nothing on a mismatch. The dpInt extension converts every dp size to
 * pixels.
 */
package com.calverex.smart.scene.home.tab.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.tab.app.bean.AppTemplateItem
import com.calverex.smart.scene.home.tab.app.bean.AppTemplateTag

/**
 * 模板卡片列表的 Adapter。
 *
 * 使用 ListAdapter + DiffUtil 管理数据变更，自动计算最小化更新。
 */
class SceneAppTemplateAdapter(
    private val onCardClick: (AppTemplateItem) -> Unit
) : ListAdapter<AppTemplateItem, SceneAppTemplateAdapter.TemplateViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AppTemplateItem>() {
            // Items with the same templateId count as the same card, so an edited item whose id is
            // unchanged is rebound in place instead of being removed and inserted.
            override fun areItemsTheSame(
                oldItem: AppTemplateItem,
                newItem: AppTemplateItem
            ) = oldItem.templateId == newItem.templateId

            // Content equality uses the item's equals; when it returns false, the row is rebound
            // through onBindViewHolder.
            override fun areContentsTheSame(
                oldItem: AppTemplateItem,
                newItem: AppTemplateItem
            ) = oldItem == newItem
        }

        /**
         * 安全解析颜色 hex 字符串，非法值返回 [fallback]。
         */
        private fun parseColor(hex: String, fallback: Int): Int = try {
            // Trimming lets values with surrounding whitespace parse; any string that
            // Color.parseColor rejects ends in one of the two catches and yields fallback.
            Color.parseColor(hex.trim())
        } catch (_: IllegalArgumentException) {
            fallback
        } catch (_: IndexOutOfBoundsException) {
            fallback
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.scene_app_template_card_item, parent, false)
        return TemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        // The listener is set again on every bind, so a click reports the item that is bound at
        // that moment, not one from an earlier bind.
        holder.bind(getItem(position), onCardClick)
    }

    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_template_icon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_template_title)
        private val tvDesc: TextView = itemView.findViewById(R.id.tv_template_desc)
        private val llTags: LinearLayout = itemView.findViewById(R.id.ll_template_tags)

        // 序号用于防止 OnLayoutChangeListener 在 ViewHolder 复用后操作错误数据。
        // RecyclerView 滚动时 ViewHolder 可能被回收重绑，旧 listener 还未触发，
        // 直接移除会误删新标签。用序号比较：只有当前序号匹配时才操作，否则丢弃。
        private var tagBindVersion = 0

        fun bind(item: AppTemplateItem, onCardClick: (AppTemplateItem) -> Unit) {
            val ctx = ivIcon.context

            // Glide 加载图标
            val radius = ctx.dpInt(8)
            // Glide.with(ivIcon) ties the request to the view, and into(ivIcon) replaces any
            // earlier request on this recycled view; the 8dp rounding is applied after CenterCrop.
            Glide.with(ivIcon)
                .load(item.templateIcon ?: "")
                .transform(CenterCrop(), RoundedCorners(radius))
                .into(ivIcon)

            // 文字
            tvTitle.text = item.templateName ?: ""
            val desc = item.templateDesc ?: ""
            tvDesc.text = desc
            // An empty description is hidden with GONE, so it takes no space in the card.
            tvDesc.visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE

            // 标签
            bindTags(item.tags ?: emptyList())

            // 点击
            itemView.setOnClickListener { onCardClick(item) }
        }

        private fun bindTags(tags: List<AppTemplateTag>) {
            // Each call claims a new version, which turns any older layout listener or posted
            // retry into a no-op.
            val version = ++tagBindVersion
            // Tags from the previously bound item are cleared first, including when the new list
            // is empty.
            llTags.removeAllViews()

            // Tags whose text is null, empty or whitespace are dropped before views are made, so
            // in addFittingTags child indices match the indices of visibleTags.
            val visibleTags = tags.filter { !it.text.isNullOrBlank() }

            if (visibleTags.isEmpty()) {
                llTags.visibility = View.GONE
                return
            }
            llTags.visibility = View.VISIBLE

            // 预创建所有 tag TextView，margin=8dp
            visibleTags.forEachIndexed { index, tag ->
                val marginStart = if (index == 0) 0 else llTags.context.dpInt(8)
                llTags.addView(createTagView(tag, marginStart))
            }

            // 首次 layout 后按宽度裁剪
            if (ViewCompat.isLaidOut(llTags) && !llTags.isLayoutRequested) {
                if (version == tagBindVersion) addFittingTags(visibleTags)
            } else {
                llTags.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // The listener removes itself first, so it runs once even when its
                            // version is stale.
                            v.removeOnLayoutChangeListener(this)
                            if (version == tagBindVersion) addFittingTags(visibleTags)
                        }
                    }
                )
            }
        }

        /**
         * 原地裁剪最后放不下的标签，同时更新 margin 到实际索引。
         */
        private fun addFittingTags(tags: List<AppTemplateTag>) {
            // Width inside the padding; for example, a 300px row with 12px padding on each side
            // leaves 276px for tags.
            val availableWidth = llTags.width - llTags.paddingLeft - llTags.paddingRight
            if (availableWidth <= 0) {
                // 尚未 layout 完成，post 到下一帧重试
                val version = tagBindVersion
                // The retry captures the current version, so it is skipped if the holder is
                // rebound before the next frame.
                llTags.post { if (version == tagBindVersion) addFittingTags(tags) }
                return
            }

            var cumulativeWidth = 0
            var keepCount = 0

            for (index in tags.indices) {
                val child = llTags.getChildAt(index) as? TextView ?: break
                val params = child.layoutParams as LinearLayout.LayoutParams
                // UNSPECIFIED measures each tag at its natural single-line width, whatever the
                // row's current layout.
                child.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val margin = if (index > 0) llTags.context.dpInt(8) else 0
                val measuredWidth = child.measuredWidth + margin
                // Example at density 1, with a 276px row and tags 100, 100 and 80px wide: 100
                // fits, 8+100 brings the total to 208, and 8+80 would make 296, so keepCount is 2.
                if (cumulativeWidth + measuredWidth <= availableWidth) {
                    cumulativeWidth += measuredWidth
                    keepCount++
                    // 更新 margin 到当前实际索引位置：第一个可见项 margin=0，后续 margin=8dp
                    params.marginStart = if (keepCount == 1) 0 else llTags.context.dpInt(8)
                } else {
                    // Stops at the first tag that doesn't fit, so only a leading run of tags is
                    // kept, even if a shorter tag later in the list would fit.
                    break
                }
            }

            // 移除从末尾向前多余的子 View（不能正向 while removeViewAt(i) + i++，
            // 每次 remove 后后续元素前移，i++ 会跳过一个元素留下残留）
            while (llTags.childCount > keepCount) {
                llTags.removeViewAt(llTags.childCount - 1)
            }

            // If not even the first tag fits, keepCount is 0, every child is removed and the row
            // is hidden.
            llTags.visibility = if (llTags.childCount > 0) View.VISIBLE else View.GONE
        }

        private fun createTagView(tag: AppTemplateTag, marginStart: Int = 0): TextView {
            val ctx = llTags.context
            // A missing or unparseable color falls back to 0xFF8E8E8E, which is then used for both
            // the text and the background.
            val colorInt = parseColor(tag.color ?: "", 0xFF8E8E8E.toInt())

            return TextView(ctx).apply {
                text = tag.text ?: ""
                setTextColor(colorInt)
                setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 11f)
                isSingleLine = true
                setPadding(ctx.dpInt(4), ctx.dpInt(2), ctx.dpInt(4), ctx.dpInt(2))

                // 背景：圆角 + 约 10% 透明度
                val radius = ctx.dpInt(6)
                background = GradientDrawable().apply {
                    cornerRadius = radius.toFloat()
                    // Only the alpha is replaced, so the background keeps the same hue as the
                    // text.
                    setColor(ColorUtils.setAlphaComponent(colorInt, 26))
                }

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every tag after the first starts with an 8dp margin; addFittingTags may
                    // rewrite it for the tags it keeps.
                    this.marginStart = marginStart
                }
            }
        }
    }
}

/**
 * Rounds to the nearest pixel: at density 2.75, 8dp gives 22.0 + 0.5 = 22.5, truncated to 22; at
 * density 1.5, 3dp gives 4.5 + 0.5 = 5.
 */
internal fun Context.dpInt(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
