package com.calverex.smart.personal.center.plug.util

/** The personal center tracks its events as the message center does. */
typealias StatUtils = com.calverex.smart.message.utils.StatUtils
