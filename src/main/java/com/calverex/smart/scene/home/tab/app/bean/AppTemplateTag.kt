/*
 * Holds one template tag's text and color, both nullable and defaulting to null.
 */
package com.calverex.smart.scene.home.tab.app.bean

data class AppTemplateTag(var text: String? = null,
                          var color: String? = null,
                          )
