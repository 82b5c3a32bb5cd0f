/*
 * A container's background, corner radius and border, each kept as an unparsed string.
 */
package com.calverex.smart.uibizcomponents.basecontainer.bean

class ContainerConfigBean {
    var backgroundColor: String? = null
    var cornerRadius: String? = null
    var borderWidth: String? = null
    var borderColor: String? = null
}
