// Stand-in for the vendor scene model's room tag: a room of the home.
package com.calverex.smart.scene.model

data class RoomTag(val roomId: String, val name: String)
