package com.jalrovan.tuya

/** A plug that can be referenced from a scene/automation action. */
data class ScenePlug(val devId: String, val name: String)
