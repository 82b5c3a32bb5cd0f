// Stand-in for the vendor scene module's router shortcuts: they go through the SDK router.
package com.calverex.smart.scene.business.util

import android.content.Context
import com.calverex.smart.api.router.UrlRouter

object RouterManager {
    fun launchPersonInfo(context: Context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, "personal_info"))
    }

    fun launchUrlInUnified(context: Context, url: String) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, url))
    }
}
