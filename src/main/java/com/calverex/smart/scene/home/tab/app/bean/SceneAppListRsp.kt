/*
 * Page of apps from the app list call, with total and limitCount values.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class SceneAppListRsp(
    var total: Int = 0,
    var limitCount: Int = 0,
    var list: List<AppChatItem>? = null
)
