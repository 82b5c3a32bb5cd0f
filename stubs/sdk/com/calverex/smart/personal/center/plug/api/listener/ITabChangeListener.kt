// Stand-in for the vendor personal tab's listener: the tab is entered or left.
package com.calverex.smart.personal.center.plug.api.listener

import androidx.fragment.app.Fragment

interface ITabChangeListener {
    fun onTabEnter()

    /** The tab is entered as [fragment]; the personal page here is no fragment and calls onTabEnter(). */
    fun onTabEnter(fragment: Fragment) {
    }

    fun onTabLeave()
}
