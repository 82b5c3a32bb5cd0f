package com.zenlanex.smart.gzlminiapp.script.runtime.channel

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.channel.MiniAppApiChannel2
import com.zenlanex.smart.gzlminiapp.core.channel.MiniAppContext

/** The universal-API channel of a mini app that runs scripts without pages. */
internal abstract class LightWeightMiniAppApiChannel2(miniApp: MiniApp?, miniappContext: MiniAppContext) :
    MiniAppApiChannel2(requireNotNull(miniApp), miniappContext)
