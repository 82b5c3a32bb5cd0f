package com.calverex.smart.plugin.tuniaiassistantmanager.helper

import com.calverex.smart.home.sdk.ThingHomeSdk
import java.security.MessageDigest

object Utils {
    /** The MD5 hex of the logged-in user's id (of "" when nobody is logged in). */
    @JvmStatic
    fun getUserIdMD5(): String {
        val uid = ThingHomeSdk.getUserInstance().user?.uid ?: ""
        return MessageDigest.getInstance("MD5").digest(uid.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
