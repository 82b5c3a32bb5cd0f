package com.zenlanex.smart.gzlminiapp.widget.open

import android.content.Context

/** What a page asks of the widget service: its widgets and, when positive, their size in px. */
class WidgetCreatorBuilder(
    val context: Context,
    val deployCreatorBuilders: MutableList<WidgetDeployCreatorBuilder>?,
    val customWidth: Int = 0,
    val customHeight: Int = 0
)
