// Stand-in for the vendor mini-app bundle's module of the route table: opens a mini app for the route miniApp and hands the user event to the container.
package com.zenlanex.smart.gzlminiapp.miniapp

import android.content.Context
import android.os.Bundle
import com.calverex.smart.api.module.ModuleApp
import com.zenlanex.smart.gzlminiapp.core.launcher.GZLMiniAppLauncher
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper

class MiniAppModuleApp : ModuleApp() {
    override fun route(context: Context, target: String, bundle: Bundle, requestCode: Int) {
        GZLMiniAppLauncher.launch(context, bundle)
    }

    override fun invokeEvent(eventName: String, bundle: Bundle?) {
        if (eventName == "global_user_event") GZLWrapper.dispatchLoginEvent(bundle?.getBoolean("login", false) == true)
    }
}
