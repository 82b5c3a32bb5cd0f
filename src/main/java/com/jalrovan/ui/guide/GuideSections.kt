/*
 * Named string keys for two guide sections.
 */
package com.jalrovan.ui.guide

object GuideSections {
    const val KEEP_RUNNING = "keep_running"
    const val ADD_DEVICE = "add_device"
}
