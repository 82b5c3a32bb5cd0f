package com.calverex.smart.personal.message.core.api

/**
 * Message setting functions; no caller uses a member of it yet.
 */
interface IThingSmartMessageSettingCore
