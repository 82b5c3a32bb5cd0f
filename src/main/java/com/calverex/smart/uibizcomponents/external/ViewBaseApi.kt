/*
 * A component view's template number, and whether it is the native implementation.
 */
package com.calverex.smart.uibizcomponents.external

interface ViewBaseApi {
    fun getTemplateNo(): Int

    fun isNativeImpl(): Boolean
}
