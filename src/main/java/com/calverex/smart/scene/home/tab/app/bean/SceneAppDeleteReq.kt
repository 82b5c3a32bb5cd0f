package com.calverex.smart.scene.home.tab.app.bean

/**
 * APP删除请求
 */
data class SceneAppDeleteReq(
    val miniappId: String,
    val appChatId: String
)
