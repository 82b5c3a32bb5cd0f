/*
 * Drives a plug's schedule screen through the Compose test rule on a 1600dp-tall configuration.
 * addSchedule goes from sign-in to a saved schedule for 8:30 PM today, and the test then checks
 * the list and deletes the row back to the empty state.
 */
package com.jalrovan.plug

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalrovan.AppTestRunner
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A plug's schedules, from its detail screen: listed, added and deleted there. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1600dp")
class ScheduleTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Read once per test instance, so the weekday addSchedule taps and the short name the list
     * check expects are the same day.
     */
    private val today = LocalDate.now().dayOfWeek

    /** From the device list to the schedules, and a schedule added there: 8:30 PM today, turning the plug [action]. */
    private fun addSchedule(action: String) {
        rule.startSignedIn("Desk lamp")
        rule.open("Desk lamp")
        rule.click("Schedules")
        rule.await("No schedules yet")
        // Tapping the shown default time opens the picker. The next taps choose hour 8, minute 30
        // and PM, which the row then shows as 20:30.
        rule.onNodeWithText("07:00").performClick()
        rule.onNodeWithContentDescription("8 o'clock").performClick()
        rule.onNodeWithContentDescription("Select minutes", substring = true).performClick()
        rule.onNodeWithContentDescription("30 minutes").performClick()
        rule.onNodeWithText("PM").performClick()
        rule.onNodeWithText("OK").performClick()
        val days = "MTWTFSS"
        val i = today.value - 1
        // Letters repeat (two T, two S), so the node index is how many earlier days share the
        // letter. On Thursday, value 4 gives i = 3, days[3] is T and one T comes before it, so
        // node 1, the second T, is tapped.
        rule.onAllNodesWithText(days[i].toString())[days.take(i).count { it == days[i] }].performClick()
        rule.onNodeWithText(action).performClick()
        rule.onNodeWithText("Add schedule").performClick()
        rule.await("20:30  $action")
    }

    @Test fun listsAddsAndDeletes() {
        addSchedule("Turn off")
        rule.onNodeWithText("Your schedules").assertExists()
        // Expects the weekday as a short English name, such as Thu for a Thursday run.
        rule.onNodeWithText(today.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)).assertExists()
        rule.onNodeWithContentDescription("Delete").performClick()
        rule.await("No schedules yet")
    }
}
