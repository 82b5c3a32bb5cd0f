// Stand-in for the vendor home-menu service contract: whether a menu entry of the current home shows, and its page.
package com.calverex.smart.homepage.menu.api

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.api.service.MicroService

abstract class AbsHomeMenuService : MicroService() {
    /** Tells [observer], while [owner] is started, whether the menu entry [menuCode] shows. */
    abstract fun observe(menuCode: String, owner: LifecycleOwner, observer: (Boolean) -> Unit)

    /** Asks the cloud whether [menuCode] shows in the current home; the answer goes to the observers. */
    abstract fun checkMenuVisibility(menuCode: String)

    abstract fun gotoMenuDetail(context: Context, menuCode: String)
}
