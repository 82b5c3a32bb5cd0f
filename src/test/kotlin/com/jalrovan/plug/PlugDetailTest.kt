/*
 * Tests a plug's detail screen against the REST replacement: plugs come from startSignedIn,
 * commands go through DeviceRepository, and open() waits for the first load before any check.
 * Server state is confirmed through the repository after UI actions.
 */
package com.jalrovan.plug

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.jalrovan.AppTestRunner
import com.jalrovan.data.repository.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A plug's detail screen, opened from the device list: its rows, its power button, rename and remove. */
@RunWith(AppTestRunner::class)
class PlugDetailTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun showsStatusEnergyAndSettings() {
        val (_, ids) = rule.startSignedIn("Desk lamp")
        runBlocking { DeviceRepository().sendCommand(ids[0], true) }.getOrThrow()
        rule.open("Desk lamp")
        // The wattage arrives with the status load, so it is awaited before the other rows are
        // checked.
        rule.await("60.0 W")
        listOf("On", "Power", "Voltage", "230.0 V", "Current", "260 mA", "Energy used", "After power cut",
            "Restore last state", "Child lock", "Off").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test fun togglesFromDetail() {
        val (_, ids) = rule.startSignedIn("Desk lamp")
        rule.open("Desk lamp")
        rule.await("Off")
        // The power button is matched by its click action's label, "Turn on", not by text.
        rule.onNode(SemanticsMatcher("power button") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Turn on" }).performClick()
        rule.await("On")
        // The server is polled, since the screen can show On before the command lands.
        rule.waitUntil(5_000) { isOnAtServer(ids[0]) }
        rule.click("Refresh status")
        rule.await("60.0 W")
    }

    @Test fun renames() {
        rule.startSignedIn("Desk lamp")
        rule.open("Desk lamp")
        // The blank second name must leave "Kettle" in place.
        listOf("Kettle", "  ").forEach { name ->
            rule.onNodeWithContentDescription("Rename").performClick()
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).performTextReplacement(name)
            rule.onNodeWithText("Save").performClick()
            rule.await("Kettle")
        }
        rule.onNodeWithContentDescription("Back").performClick()
        rule.await("Kettle")
        // Only one device, named Kettle: the blank name was not stored.
        assertEquals(listOf("Kettle"), runBlocking { DeviceRepository().listDevices() }.getOrThrow().map { it.name })
    }

    @Test fun removes() {
        rule.startSignedIn("Desk lamp")
        rule.open("Desk lamp")
        rule.click("Remove plug")
        // Confirms in the dialog.
        rule.onNodeWithText("Remove").performClick()
        rule.await("No plugs yet")
    }
}
