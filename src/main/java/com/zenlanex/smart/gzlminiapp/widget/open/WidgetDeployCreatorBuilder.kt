package com.zenlanex.smart.gzlminiapp.widget.open

/**
 * One widget of a page: its mini-app url or its widget code (which wins), and the page's callbacks,
 * which the widget keeps.
 */
class WidgetDeployCreatorBuilder(
    val url: String? = null,
    val entryCode: String? = null,
    val lifecycleCB: Any? = null,
    val errorCB: Any? = null
)
