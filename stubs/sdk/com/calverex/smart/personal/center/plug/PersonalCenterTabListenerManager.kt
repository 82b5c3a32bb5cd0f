// Stand-in for the vendor personal tab's listener registry: cells register here, the personal page tells them when it is entered and left.
package com.calverex.smart.personal.center.plug

import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener

object PersonalCenterTabListenerManager : IPlugPersonalCenterService {
    private val listeners = LinkedHashSet<ITabChangeListener>()

    override fun registerTabChangeListener(listener: ITabChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterTabChangeListener(listener: ITabChangeListener) {
        listeners.remove(listener)
    }

    fun onTabEnter() = listeners.toList().forEach { it.onTabEnter() }

    fun onTabLeave() = listeners.toList().forEach { it.onTabLeave() }
}
