/*
 * Paged request for one home's app list, with an optional status filter.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class SceneAppListReq(
    var pageNo: Int = 1,
    var pageSize: Int = 30,
    var homeId: Long = 0L,
    var status: Int? = null
)
