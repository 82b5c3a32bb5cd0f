// Stand-in for the vendor scene beans handed back to biz callers: the older scene bean and its wrapper.
package com.calverex.smart.scene.base.bean

import java.io.Serializable

data class SceneBean(val id: String?, val name: String?, val actionDeviceIds: List<String>) : Serializable

data class SmartSceneBean(val scene: SceneBean) : Serializable
