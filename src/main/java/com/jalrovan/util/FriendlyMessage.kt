/*
 * Maps a Throwable to a short message a user can read. The connection and timeout cases are
 * subclasses of IOException, so they must be checked before the general IOException branch. HTTP
 * errors are split by status code, and anything else falls back to the exception's own message or
 * a generic one.
 */
package com.jalrovan.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/** A sentence a user can read, for errors from the network and the server. */
fun Throwable.friendlyMessage(): String = when (this) {
    is UnknownHostException, is ConnectException -> "Can't reach the server. Check your internet connection."
    is SocketTimeoutException -> "The server took too long to answer. Please try again."
    is HttpException -> when (code()) {
        // Any 401 reads as an expired session. LoginViewModel checks for 401 itself before calling
        // this, so a refused sign-in gets its own text.
        401 -> "Your session has expired. Please sign in again."
        // Codes 500 to 599 share one text. Other codes use the exception message, or show the
        // number if there is none.
        404 -> "Not found. It may have been removed."
        in 500..599 -> "The server has a problem right now. Please try again later."
        else -> message ?: "Request failed (${code()})."
    }
    is IOException -> "Network error. Check your connection and try again."
    else -> message ?: "Something went wrong."
}
