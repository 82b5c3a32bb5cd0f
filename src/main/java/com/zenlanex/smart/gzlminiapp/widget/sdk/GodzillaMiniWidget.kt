package com.zenlanex.smart.gzlminiapp.widget.sdk

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlanex.smart.gzlminiapp.widget.api.IGZLMiniWidget

/** A mini widget: its widgets, its size in px (the page's width, its content's height unless set) and display mode. */
class GodzillaMiniWidget private constructor(
    val context: Context,
    val widgets: List<GodzillaMiniWidgetDeploy>,
    val width: Int,
    val height: Int,
    val displayMode: Int
) : IGZLMiniWidget {
    override val widgetSize get() = widgets.size

    /** Its widgets one under another, each a plain box naming its page (no mini-app renderer here), at its size. */
    override val widgetView by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(width, height)
            widgets.forEach { addView(TextView(context).apply { text = it.url }) }
        }
    }

    class Builder(private val context: Context) {
        private val widgets = mutableListOf<GodzillaMiniWidgetDeploy>()
        private var width = ViewGroup.LayoutParams.MATCH_PARENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var displayMode = 0

        fun setCustomWidth(width: Int) = apply { this.width = width }

        fun setCustomHeight(height: Int) = apply { this.height = height }

        fun addWidget(widget: GodzillaMiniWidgetDeploy) = apply { widgets += widget }

        fun setWidgetDisplayMode(mode: Int) = apply { displayMode = mode }

        fun build() = GodzillaMiniWidget(context, widgets.toList(), width, height, displayMode)
    }
}
