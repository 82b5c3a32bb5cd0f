// Stand-in for the vendor family bundle's temporary-account helper: hands on to the login bundle's service where one is registered.
package com.calverex.smart.family.base.utils

import android.content.Context
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.login.plug.api.AbsLoginPlugService

object TemporaryUserUtils {
    @JvmStatic
    fun isTemporaryUser(): Boolean = serviceOf<AbsLoginPlugService>()?.isTemporaryUser() ?: false

    @JvmStatic
    fun toCompleteUserInfo(context: Context) {
        serviceOf<AbsLoginPlugService>()?.gotoCompleteUserInfoViewController(context)
    }
}
