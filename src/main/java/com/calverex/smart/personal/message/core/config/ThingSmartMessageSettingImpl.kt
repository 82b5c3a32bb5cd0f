/*
 * This class implements the setting interface, which declares no members, so it holds nothing.
 */
package com.calverex.smart.personal.message.core.config

import com.calverex.smart.personal.message.core.api.IThingSmartMessageSettingCore

class ThingSmartMessageSettingImpl : IThingSmartMessageSettingCore
