package com.zenlanex.smart.gzlminiapp.widget.api

import android.view.View

/** A mini widget made by the widget service. */
interface IGZLMiniWidget {
    /** How many widgets it holds. */
    val widgetSize: Int

    /** The view that shows its widgets. */
    val widgetView: View?
}
