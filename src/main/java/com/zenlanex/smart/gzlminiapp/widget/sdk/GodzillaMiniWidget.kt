package com.zenlanex.smart.gzlminiapp.widget.sdk

import android.content.Context
import android.view.ViewGroup
import com.zenlanex.smart.gzlminiapp.widget.api.IGZLMiniWidget

/** A mini widget: its widgets, its size in px (the page's width, its content's height unless set) and display mode. */
class GodzillaMiniWidget private constructor(
    val context: Context,
    val widgets: List<GodzillaMiniWidgetDeploy>,
    val width: Int,
    val height: Int,
    val displayMode: Int
) : IGZLMiniWidget {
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
