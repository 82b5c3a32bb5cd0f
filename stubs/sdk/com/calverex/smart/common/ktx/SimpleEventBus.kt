// Stand-in for the vendor SDK's lifecycle-bound event bus helper: the subscriber is on the SDK bus while the owner lives.
package com.calverex.smart.common.ktx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.sdk.ThingSdk

fun simpleEventBusB(owner: LifecycleOwner, subscriber: Any) {
    ThingSdk.getEventBus().register(subscriber)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ThingSdk.getEventBus().unregister(subscriber)
        }
    })
}
