/*
 * Paged request for one home's templates; a page defaults to ten entries.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class SceneAppTemplateListReq(
    var pageNo: Int = 1,
    var pageSize: Int = 10,
    var homeId: Long = 0L
)
