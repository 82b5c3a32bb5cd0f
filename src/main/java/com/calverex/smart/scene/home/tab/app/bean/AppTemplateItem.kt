/*
 * Holds one app template entry in mutable fields that all have defaults, so it can be built empty;
 * tags nest AppTemplateTag values.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class AppTemplateItem(
    var templateId: String? = null,
    var templateName: String? = null,
    var templateIcon: String? = null,
    var templateDesc: String? = null,
    var demoMiniappId: String? = null,
    var createPrompt: String? = null,
    var jumpUrl: String? = null,
    var tags: List<AppTemplateTag>? = null,
    var sortWeight: Int = 0,
)
