// Stand-in for the vendor login bundle's service contract (temporary accounts; no login bundle registers one here).
package com.calverex.smart.login.plug.api

import android.content.Context
import com.calverex.smart.api.service.MicroService

abstract class AbsLoginPlugService : MicroService() {
    abstract fun isTemporaryUser(): Boolean

    abstract fun gotoCompleteUserInfoViewController(context: Context)
}
