package com.jalrovan.tuya

/** An ordered step inside a scene — switch a plug, or pause between steps. */
sealed interface SceneStep {
    data class Switch(val plug: ScenePlug, val on: Boolean) : SceneStep
    /**
     * Minutes and seconds are separate fields; neither is range-checked here.
     */
    data class Delay(val minutes: Int, val seconds: Int) : SceneStep
}
