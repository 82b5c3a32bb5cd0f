/*
 * Asks the red dot service for the customer service count and keeps a boolean in secure
 * preferences in step with it.
 */
package com.calverex.smart.personal.center.plug.cell.customerservice

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.api.IPersonalRedDotService

class CustomerServiceModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), CustomerServiceContract.IModel {

    override fun updateRedDot() {
        // Nothing happens when the service is not available.
        serviceOf(IPersonalRedDotService::class)?.requestCustomerServiceNew { count ->
            var savedHasNew = ThingSecurityPreferenceGlobalUtil.getBoolean("customer_service_new")
            // For example, a count of 3 with a stored false gives true, which is saved and
            // reported. A count of 0 with a stored false changes nothing.
            val hasNew = count > 0
            // only persist and notify when the red dot state changed
            if (savedHasNew != hasNew) {
                ThingSecurityPreferenceGlobalUtil.set("customer_service_new", hasNew)
                resultSuccess(WHAT_REFRESH, hasNew)
            }
        }
    }

    override fun onDestroy() {
    }

    companion object {
        const val WHAT_REFRESH = 0x11
    }
}
