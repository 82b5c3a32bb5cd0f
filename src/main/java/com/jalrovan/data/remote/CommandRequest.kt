/*
 * Body for sendCommand; source is "manual" unless the caller sets it.
 */
package com.jalrovan.data.remote

data class CommandRequest(
    val action: String,
    val source: String = "manual"
)
