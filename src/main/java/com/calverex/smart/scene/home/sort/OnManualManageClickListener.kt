package com.calverex.smart.scene.home.sort

/** Told which scene of the manual-scene manage list was tapped. */
interface OnManualManageClickListener {
    fun clickManual(sceneId: String)
}
