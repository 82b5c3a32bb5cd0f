/*
 * Request body for both register and login; displayName and deviceLabel default to null.
 */
package com.jalrovan.data.remote

data class AuthRequest(
    val email: String,
    val password: String,
    val displayName: String? = null,
    val deviceLabel: String? = null
)
