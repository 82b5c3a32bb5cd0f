// Stand-in for the vendor personal tab's listener: the tab is entered or left.
package com.calverex.smart.personal.center.plug.api.listener

import androidx.fragment.app.Fragment

interface ITabChangeListener {
    fun onTabEnter()

    /** The tab's fragment was entered; a listener that needs no fragment keeps to onTabEnter(). */
    fun onTabEnter(fragment: Fragment) {}

    fun onTabLeave()
}
