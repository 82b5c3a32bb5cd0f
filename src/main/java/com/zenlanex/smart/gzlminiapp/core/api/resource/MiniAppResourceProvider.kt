package com.zenlanex.smart.gzlminiapp.core.api.resource

import java.io.File

/** The mini app's kit sources and framework files. */
interface MiniAppResourceProvider {
    fun getKitJs(kitNames: Set<String>): Map<String, String?>

    fun getJsFrameworkResource(relativePath: String): File?
}
