package com.zenlanex.smart.gzlminiapp.core.check

/** The launch that is running: its steps, and whether the user backed out of its loading screen. */
class GZLEntranceCheckInstant private constructor() {
    @Volatile
    var isLoadingClosed = false
        private set

    fun setLoadingClosed(closed: Boolean) {
        isLoadingClosed = closed
    }

    companion object {
        @Volatile
        private var current: GZLEntranceCheckInstant? = null
        @Volatile
        private var stepListener: IStepInfo? = null

        /** A new launch begins. */
        @JvmStatic
        fun start(): GZLEntranceCheckInstant = GZLEntranceCheckInstant().also { current = it }

        @JvmStatic
        fun getEntranceCheckInstant(): GZLEntranceCheckInstant? = current

        @JvmStatic
        fun addOnStepListener(listener: IStepInfo?) {
            stepListener = listener
        }

        @JvmStatic
        fun step(info: String) {
            stepListener?.onStepChanged(info)
        }
    }
}
