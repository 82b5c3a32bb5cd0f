// Stand-in for the vendor personal center's red-dot service contract (no bundle registers one here).
package com.calverex.smart.personal.center.plug.api

interface IPersonalRedDotService {
    fun requestCustomerServiceNew(callback: (Int) -> Unit)
}
