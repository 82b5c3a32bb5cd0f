package com.zenlanex.smart.gzlminiapp.webview.js

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * A script the container injects in a mini app's pages: an asset (or a text), whose placeholders
 * are replaced by the values of the mini app.
 */
interface IGZLJSInjectContent {
    fun jsAssetsName(): String?

    fun jsContent(): String?

    fun contentReplace(miniApp: MiniApp?): Array<Pair<String, String>?>

    /** The placeholder of [key] in the script. */
    fun replaceChar(key: String): String = "__gzl_${key}__"
}
