package com.calverex.smart.personal.center.plug.plug

/** How many third-party services the service card shows: none, one (a single row) or more (a grid). */
enum class ThirdType {
    NONE, SINGLE, MORE
}
