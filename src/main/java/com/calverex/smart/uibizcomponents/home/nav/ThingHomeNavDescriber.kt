package com.calverex.smart.uibizcomponents.home.nav

/** The views of a home nav that its bean works on. */
internal class ThingHomeNavDescriber(private val nav: ThingHomeNav) {
    val homeNameView get() = nav.homeNameView

    val arrowIconView get() = nav.arrowIconView
}
