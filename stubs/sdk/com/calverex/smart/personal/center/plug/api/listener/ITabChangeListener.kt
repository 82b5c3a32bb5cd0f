// Stand-in for the vendor personal tab's listener: the tab is entered or left.
package com.calverex.smart.personal.center.plug.api.listener

interface ITabChangeListener {
    fun onTabEnter()

    fun onTabLeave()
}
