package com.zenlanex.smart.gzlminiapp.widget.open

import android.content.Context

/** What a page asks of the widget service: its widgets and, when positive, their size in px. */
class WidgetCreatorBuilder(
    val context: Context,
    val deployCreatorBuilders: MutableList<WidgetDeployCreatorBuilder>?,
    val customWidth: Int = 0,
    val customHeight: Int = 0
) {
    /** Gathers a page's widgets, then makes the request for a context. */
    class Builder {
        private val deploys = mutableListOf<WidgetDeployCreatorBuilder>()

        fun addDeployCreatorBuilder(deploy: WidgetDeployCreatorBuilder) = apply { deploys += deploy }

        fun build(context: Context) = WidgetCreatorBuilder(context, deploys)
    }

    companion object {
        @JvmStatic
        fun newInstance() = Builder()
    }
}
