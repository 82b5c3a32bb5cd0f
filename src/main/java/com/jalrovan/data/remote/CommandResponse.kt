/*
 * Reply to sendCommand, echoing the action alongside an ok flag.
 */
package com.jalrovan.data.remote

data class CommandResponse(
    val ok: Boolean,
    val action: String
)
