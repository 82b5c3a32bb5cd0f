/*
 * Acts as a shared message core: the object forwards every IThingSmartMessageCore call to one
 * ThingSmartMessageImpl created with it. Each factory method returns a new instance on every call,
 * for callers that need their own message, push or settings core.
 */
package com.calverex.smart.personal.message.core.api

import com.calverex.smart.personal.message.core.config.ThingSmartMessageImpl
import com.calverex.smart.personal.message.core.config.ThingSmartMessagePushImpl
import com.calverex.smart.personal.message.core.config.ThingSmartMessageSettingImpl

/**
 * Message Core
 *
 */
object PersonalMessageCore : IThingSmartMessageCore by ThingSmartMessageImpl() {

    @JvmStatic
    fun newThingSmartMessageCore(): IThingSmartMessageCore {
        return ThingSmartMessageImpl()
    }

    @JvmStatic
    fun newThingSmartMessagePushCore(): IThingSmartMessagePushCore {
        return ThingSmartMessagePushImpl()
    }

    @JvmStatic
    fun newThingSmartMessageSettingCore(): IThingSmartMessageSettingCore {
        return ThingSmartMessageSettingImpl()
    }
}
