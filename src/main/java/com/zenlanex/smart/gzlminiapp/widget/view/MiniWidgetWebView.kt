package com.zenlanex.smart.gzlminiapp.widget.view

import android.content.Context
import com.zenlanex.smart.gzlminiapp.webview.web.GZLBaseWebView

/** The web view of a mini widget (a mini app shown inside another page). */
class MiniWidgetWebView(context: Context) : GZLBaseWebView(context)
