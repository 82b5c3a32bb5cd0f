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
) {
    /** Makes a widget of a widget code or of a url. */
    class Builder {
        fun buildWithEntryCode(entryCode: String) = WidgetDeployCreatorBuilder(entryCode = entryCode)

        fun build(url: String) = WidgetDeployCreatorBuilder(url = url)
    }

    companion object {
        @JvmStatic
        fun newInstance() = Builder()
    }
}
