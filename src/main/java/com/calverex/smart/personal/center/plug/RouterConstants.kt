package com.calverex.smart.personal.center.plug

/** The personal center's route names: a page name is its route target. */
object RouterConstants {
    @JvmStatic
    fun getUri(page: String): String = page
}
