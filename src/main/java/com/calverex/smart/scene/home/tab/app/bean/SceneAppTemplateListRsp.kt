/*
 * Page of templates from the template list call, with their total count.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class SceneAppTemplateListRsp(
    var total: Int = 0,
    var list: List<AppTemplateItem>? = null
)
