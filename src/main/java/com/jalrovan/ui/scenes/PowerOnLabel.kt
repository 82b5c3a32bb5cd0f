/*
 * Maps a Boolean to the label Turn ON or Turn OFF.
 */
package com.jalrovan.ui.scenes

private object PowerOnLabel : (Boolean) -> String {
    override fun invoke(isOn: Boolean): String =
        if (isOn) "Turn ON" else "Turn OFF"
}
