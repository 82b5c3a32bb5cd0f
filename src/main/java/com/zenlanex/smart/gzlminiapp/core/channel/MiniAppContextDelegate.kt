package com.zenlanex.smart.gzlminiapp.core.channel

/** Stands for a mini app's context toward its internal channel: the same mini app and kind of channel. */
class MiniAppContextDelegate(val delegate: MiniAppContext) :
    MiniAppContext(delegate.baseContext, requireNotNull(delegate.miniObj), delegate.type) {
    override fun getPublicApiChannel(): PublicApiChannel = delegate.getPublicApiChannel()

    override fun restart() = delegate.restart()
}
