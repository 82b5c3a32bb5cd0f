package com.calverex.smart.personal.center.plug.cell

/**
 * The mini-widget component's item, from the cloud config or the built-in asset: the widget codes
 * it shows (config.entryCodes), the widgets given by url, its column count and whether it is empty.
 */
class WidgetObject {
    var config: Config? = null
    var widgets: List<Widget>? = null
    var maxCount: Int? = null
    var isEmpty: Boolean? = null

    class Config {
        var entryCodes: List<String>? = null
    }

    class Widget {
        var url: String? = null
    }
}
