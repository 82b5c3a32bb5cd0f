// Stand-in for the vendor personal tab's service contract; PersonalCenterTabListenerManager serves it.
package com.calverex.smart.personal.center.plug.api

import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener

interface IPlugPersonalCenterService {
    fun registerTabChangeListener(listener: ITabChangeListener)

    fun unregisterTabChangeListener(listener: ITabChangeListener)
}
