/*
 * Shows the shared top bar titled "Schedules" and hands back presses to the caller.
 */
package com.jalrovan.ui.schedule

import androidx.compose.runtime.Composable
import com.jalrovan.ui.components.SPlugTopBar

@Composable
internal fun ScheduleScreenTopBar(onBack: () -> Unit) {
    SPlugTopBar(title = "Schedules", onBack = onBack)
}
