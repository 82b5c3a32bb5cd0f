/*
 * Minimal response body that carries only a boolean ok flag.
 */
package com.jalrovan.data.remote

data class OkResponse(
    val ok: Boolean
)
