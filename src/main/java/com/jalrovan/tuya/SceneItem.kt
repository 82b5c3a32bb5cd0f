package com.jalrovan.tuya

import com.calverex.smart.scene.model.NormalScene

/** Summary of a scene or automation, with the Tuya SDK bean it came from. */
data class SceneItem(
    val id: String,
    val name: String,
    val isAutomation: Boolean,
    val enabled: Boolean,
    val raw: NormalScene,
)
