/*
 * Keeps the login token and user id in EncryptedSharedPreferences, with key names and values
 * encrypted under an AES256-GCM master key. Construction opens the store, and if that throws, it
 * deletes the file and opens it again, losing any saved login.
 */
package com.jalrovan.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class TokenStore(context: Context) {

    private val prefs: SharedPreferences = try {
        open(context)
    } catch (e: Exception) {
        // Unreadable store → wipe and start fresh.
        context.deleteSharedPreferences(PREFS_NAME)
        // This second attempt is not caught, so a further failure escapes the constructor.
        open(context)
    }

    private fun open(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    /**
     * Reads -1 when no id has been stored.
     */
    var userId: Int
        get() = prefs.getInt(KEY_USER_ID, -1)
        set(value) = prefs.edit().putInt(KEY_USER_ID, value).apply()

    val isLoggedIn: Boolean get() = token != null

    /**
     * Removes both keys, so isLoggedIn turns false.
     */
    fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val PREFS_NAME = "secure_prefs"
        private const val KEY_TOKEN = "token"
        private const val KEY_USER_ID = "user_id"
    }
}
