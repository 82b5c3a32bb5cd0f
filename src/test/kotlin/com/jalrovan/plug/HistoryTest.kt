/*
 * Checks that the power history lists the newest day first, each event under its day with its
 * source text. The REST replacement's clock is shifted back for the first command only, and the
 * @After resets it so a failed test leaves no shifted clock.
 */
package com.jalrovan.plug

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A plug's power history, from its detail screen: events grouped by day, each with what switched the plug. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1600dp")
class HistoryTest {
    @get:Rule val rule = createEmptyComposeRule()

    @After fun resetClock() = shiftServerClock(0)

    @Test fun groupsByDayWithSources() {
        val (_, ids) = rule.startSignedIn("Desk lamp")
        // -86,400,000 ms is 24 hours, so the ON event is stamped a day earlier.
        shiftServerClock(-86_400_000)
        runBlocking { DeviceRepository().sendCommand(ids[0], true) }.getOrThrow()
        shiftServerClock(0)
        // The third argument is the source, shown as "By battery automation".
        runBlocking { DeviceRepository().sendCommand(ids[0], false, "battery_auto") }.getOrThrow()
        rule.open("Desk lamp")
        rule.click("Power history")
        rule.await("Today")
        val rows = listOf("Today", "Turned OFF", "By battery automation", "Yesterday", "Turned ON", "From the SPlug app")
        val tops = rows.map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        // The tops equal their sorted copy only if the rows appear top to bottom in this list's
        // order.
        assertEquals(tops.sorted(), tops)
    }
}
