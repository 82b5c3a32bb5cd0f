/*
 * Manages the user's session. Register and login send credentials plus a manufacturer-and-model
 * device label to the API, then save the returned token and user id in the shared TokenStore.
 * Logout clears that store and the Tuya session. Each call returns errors as a Result instead of
 * throwing.
 */
package com.jalrovan.data.repository

import android.os.Build
import com.jalrovan.ServiceLocator
import com.jalrovan.data.local.TokenStore
import com.jalrovan.data.remote.ApiService
import com.jalrovan.data.remote.AuthRequest
import com.jalrovan.tuya.TuyaSession

class AuthRepository {
    private val api: ApiService = ServiceLocator.apiService
    private val tokenStore: TokenStore = ServiceLocator.tokenStore

    suspend fun register(email: String, password: String, displayName: String): Result<Unit> = runCatching {
        val resp = api.register(AuthRequest(email, password, displayName, deviceLabel()))
        // If the API call throws, runCatching returns a failure before this line, so neither the
        // token nor the user id is written.
        tokenStore.token = resp.token
        tokenStore.userId = resp.userId
    }

    suspend fun login(email: String, password: String): Result<Unit> = runCatching {
        // Here deviceLabel is passed by name to skip displayName, so AuthRequest must give
        // displayName a default.
        val resp = api.login(AuthRequest(email, password, deviceLabel = deviceLabel()))
        tokenStore.token = resp.token
        tokenStore.userId = resp.userId
    }

    suspend fun logout(): Result<Unit> = runCatching {
        // Server-side logout failures are ignored; local session is cleared regardless
        runCatching { api.logout() }
        tokenStore.clear()
        TuyaSession.logout()
    }

    fun isLoggedIn(): Boolean = tokenStore.isLoggedIn

    private fun deviceLabel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
