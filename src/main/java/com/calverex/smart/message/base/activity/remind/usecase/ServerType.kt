package com.calverex.smart.message.base.activity.remind.usecase

/**
 * The service that delivers a device's alarm reminders: the app's push (NONE) or a value-added
 * service the user opens (SMS, phone call). [value] is how the type travels in an intent and to
 * the cloud.
 */
enum class ServerType(val value: String) {
    NONE(""), SMS("sms"), CALL("call");

    companion object {
        @JvmStatic
        fun getValue(value: String?): ServerType = values().firstOrNull { it.value == value } ?: NONE
    }
}
