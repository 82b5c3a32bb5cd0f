/*
 * Body returned by register and login, holding a token and the user's id.
 */
package com.jalrovan.data.remote

data class AuthResponse(
    val token: String,
    val userId: Int
)
