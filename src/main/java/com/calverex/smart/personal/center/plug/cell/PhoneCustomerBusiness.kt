/*
 * Network and config helpers for the phone customer-service cell: a session-bound async request
 * for the service phone list and a read of the "gamecode" pack setting.
 */
package com.calverex.smart.personal.center.plug.cell

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.thingpackconfig.PackConfig

class PhoneCustomerBusiness: Business() {

    fun getPhoneList(listener: ResultListener<PhoneCustomerServiceCellData>) {
        val apiParams = ApiParams("m.ipc.customer.phone.list", "1.0")
        // The request needs a logged-in session; the result is parsed into
        // PhoneCustomerServiceCellData and passed to the listener.
        apiParams.isSessionRequire = true
        asyncRequest(apiParams, PhoneCustomerServiceCellData::class.java, listener)
    }

    fun getGameCode(): String {
        // Returns an empty string when the setting is absent.
        var code = PackConfig.getString("gamecode", "")
        L.i("Business", "getGameCode  code=$code")
        return code
    }

}
