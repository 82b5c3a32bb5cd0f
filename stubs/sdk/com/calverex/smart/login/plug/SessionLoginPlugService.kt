// Stand-in for the vendor login bundle's service (sign-in, not rebuilt): the signed-in account of the cloud stand-in is temporary when the cloud marks it so; leaving signs it out.
package com.calverex.smart.login.plug

import android.content.Context
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.login.plug.api.AbsLoginPlugService

class SessionLoginPlugService : AbsLoginPlugService() {
    override fun isTemporaryUser(): Boolean = ThingHomeSdk.getUserInstance().user?.uid in TEMPORARY_ACCOUNTS

    /** The app has no form to complete an account: nothing opens. */
    override fun gotoCompleteUserInfoViewController(context: Context) {}

    /** A temporary account ends when it is left: the cloud forgets the mark and signs it out. */
    override fun gotoLogoutTemporaryUser(context: Context) {
        val user = ThingHomeSdk.getUserInstance()
        TEMPORARY_ACCOUNTS.remove(user.user?.uid ?: return)
        user.logout(object : ILogoutCallback {
            override fun onSuccess() {}
            override fun onError(code: String?, error: String?) {}
        })
    }

    companion object {
        /** The cloud's temporary (trial) accounts, by uid. */
        @JvmField
        val TEMPORARY_ACCOUNTS = mutableSetOf<String>()
    }
}
