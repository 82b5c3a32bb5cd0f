package com.calverex.smart.personal

object Constant {
    /** The cloud hosts that relative icon addresses of the personal config are resolved against. */
    enum class Host(private val host: String) {
        OEM("localhost");

        fun getHost(): String = host
    }
}
