/*
 * This class implements the push interface, which declares no members, so it holds nothing.
 */
package com.calverex.smart.personal.message.core.config

import com.calverex.smart.personal.message.core.api.IThingSmartMessagePushCore

class ThingSmartMessagePushImpl : IThingSmartMessagePushCore
