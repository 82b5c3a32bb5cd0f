package com.calverex.smart.personal.message.core.api

/**
 * Message push functions; no caller uses a member of it yet.
 */
interface IThingSmartMessagePushCore
