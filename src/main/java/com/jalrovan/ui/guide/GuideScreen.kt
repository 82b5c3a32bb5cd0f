/*
 * Builds a fixed list of help topics and shows them as expandable cards in a scrolling list,
 * grouped under section headings. buildTopics puts the static topics together with one topic per
 * phone brand from brandTopic. GuideScreen remembers that list once and tracks a single expanded
 * topic id, so opening one card closes any other. TopicCard draws a topic's header and, while the
 * card is open, renders each GuideBlock by kind. Action blocks hold a function of Context rather
 * than a Context, and the screen supplies its current Context only when a button is pressed.
 */
package com.jalrovan.ui.guide

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.components.BulletLine
import com.jalrovan.ui.components.NumberedStep
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugTopBar
import com.jalrovan.ui.components.SecondaryButton
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.components.StatusPill
import com.jalrovan.ui.theme.SPlugColors
import com.jalrovan.util.PhoneBrand
import com.jalrovan.util.PhoneSettings

/**
 * One expandable card in the guide. id is both the LazyColumn item key and the value stored as the
 * expanded topic, so ids must be unique across the whole list. group decides which section heading
 * the card sits under, and blocks are rendered top to bottom in list order while the card is open.
 */
private data class GuideTopic(
    val id: String,
    val group: String,
    val title: String,
    val subtitle: String,
    val blocks: List<GuideBlock>,
    /** Optional green pill, e.g. "Your phone". */
    val highlight: String? = null
)

/**
 * Content pieces a topic can contain. Because the interface is sealed, the when in TopicCard
 * covers every kind without an else branch, and any new kind needs a matching branch there before
 * it compiles.
 */
private sealed interface GuideBlock {
    data class Steps(val items: List<String>) : GuideBlock
    data class Bullets(val items: List<String>) : GuideBlock
    /**
     * Drawn as a small heading, used to label the steps or bullets that follow it within the same
     * topic.
     */
    data class Note(val text: String) : GuideBlock
    /**
     * run receives a Context at click time instead of capturing one, so topic lists can be built
     * and remembered without holding any Context.
     */
    data class Action(val label: String, val run: (Context) -> Unit) : GuideBlock
}

/**
 * Builds the "Keep SPlug running" topic for one brand. isCurrent marks the brand of this phone:
 * only that topic gets the shortcut buttons, the green "Your phone" pill and the recommending
 * subtitle, while every other brand shows only its steps.
 */
private fun brandTopic(brand: PhoneBrand, isCurrent: Boolean): GuideTopic {
    // The when is used as an expression with no else branch, so it must list every PhoneBrand
    // constant, and a new brand will not compile until its steps are added here.
    val steps = when (brand) {
        PhoneBrand.XIAOMI -> listOf(
            "Settings → Apps → Manage apps → Background autostart → turn SPlug ON.",
            "Settings → Apps → Manage apps → SPlug → scroll down → Battery saver → \"No restrictions\" (or Settings → Battery & performance → ⚙ → App battery saver → SPlug).",
            "Open Recent apps, long-press SPlug and tap the lock icon so it isn't cleared.",
            "HyperOS: Settings → Apps → SPlug → Battery → \"No restrictions\"."
        )
        PhoneBrand.SAMSUNG -> listOf(
            "Settings → Apps → SPlug → Battery → choose \"Unrestricted\".",
            "Settings → Battery → Background usage limits: make sure SPlug is NOT in \"Sleeping apps\" or \"Deep sleeping apps\".",
            "Optional: add SPlug to \"Never sleeping apps\"."
        )
        PhoneBrand.OPPO_REALME -> listOf(
            "Settings → Apps → App management → SPlug → Battery usage: allow \"Background activity\" and \"Auto launch\".",
            "Settings → Battery → turn off \"Optimise battery use\" / \"Smart power saving\" for SPlug.",
            "Lock SPlug in Recent apps (pull the card down or tap the lock icon)."
        )
        PhoneBrand.VIVO -> listOf(
            "Settings → Battery → Background power consumption management → SPlug → \"Don't restrict\".",
            "i Manager → App manager → Autostart manager → allow SPlug.",
            "Lock SPlug in Recent apps."
        )
        PhoneBrand.HUAWEI -> listOf(
            "Settings → Battery → App launch → SPlug: switch to \"Manage manually\" and enable Auto-launch, Secondary launch and Run in background.",
            "Settings → Apps → SPlug → Battery → allow \"Keep running after screen off\"."
        )
        PhoneBrand.STOCK -> listOf(
            "Settings → Apps → SPlug → Battery → choose \"Unrestricted\" (or \"Don't optimise\").",
            "Keep the \"Battery automation\" notification enabled — it is what keeps monitoring alive."
        )
    }
    // Shortcut buttons in display order: app details and battery optimisation always come first.
    // Autostart follows only when PhoneSettings reports such a screen for this brand, and the
    // battery saver shortcut is added only for XIAOMI. For example, a XIAOMI phone for which
    // hasAutostartScreen is true gets four buttons, while a STOCK phone without one gets two.
    val actions = buildList<GuideBlock> {
        add(GuideBlock.Action("Open SPlug app settings") { PhoneSettings.openAppDetails(it) })
        add(GuideBlock.Action("Allow running in background") { PhoneSettings.openBatteryOptimization(it) })
        if (PhoneSettings.hasAutostartScreen(brand)) {
            add(GuideBlock.Action("Open Autostart / background manager") { PhoneSettings.openAutostart(it, brand) })
        }
        if (brand == PhoneBrand.XIAOMI) {
            add(
                GuideBlock.Action("Open MIUI Battery saver (choose No restrictions)") {
                    PhoneSettings.openMiuiBatterySaver(it)
                }
            )
        }
    }
    // The id follows brand_<enum name>, the same form GuideScreen builds for "keep_running", so
    // the two must change together. The steps always come first, and the buttons are appended
    // after them only for the current brand.
    return GuideTopic(
        id = "brand_${brand.name}",
        group = "Keep SPlug running (battery automation)",
        title = brand.displayName,
        subtitle = if (isCurrent) "Recommended for this phone" else "Tap to see steps",
        blocks = listOf(GuideBlock.Steps(steps)) + (if (isCurrent) actions else emptyList()),
        highlight = if (isCurrent) "Your phone" else null
    )
}

/**
 * Returns all topics in display order: getting started, supported devices, battery automation,
 * then one topic per brand, then troubleshooting. Topics that share a group must stay next to each
 * other. GuideScreen emits a heading each time the group changes and keys it by group name, so a
 * group reappearing later would produce a second item with the same key, which LazyColumn rejects.
 */
private fun buildTopics(currentBrand: PhoneBrand): List<GuideTopic> {
    // Static topics. Their ids are plain names that initialSection can match to open one of them
    // directly.
    val topics = listOf(
        GuideTopic(
            id = "before",
            group = "Getting started",
            title = "Before you add a plug",
            subtitle = "Checklist for a first-time success",
            blocks = listOf(
                GuideBlock.Bullets(
                    listOf(
                        "Connect your phone to your home 2.4 GHz WiFi (plugs cannot use 5 GHz).",
                        "Turn on Bluetooth and Location on the phone, and allow SPlug's permission prompts.",
                        "Keep the plug, phone and router close together during setup.",
                        "Know your WiFi password.",
                        "If the plug was used with another app (Helea Smart, ZEB-HOME, Smart Life, Tuya Smart), first remove it there using \"Remove device\"."
                    )
                ),
                GuideBlock.Action("Open WiFi settings") { PhoneSettings.openWifiSettings(it) },
                GuideBlock.Action("Open Bluetooth settings") { PhoneSettings.openBluetoothSettings(it) }
            )
        ),
        GuideTopic(
            id = "pairing_mode",
            group = "Getting started",
            title = "Put the plug into pairing mode",
            subtitle = "Reset and read the LED",
            blocks = listOf(
                GuideBlock.Steps(
                    listOf(
                        "Plug it into a wall socket.",
                        "Press and hold the power button for 5–6 seconds, until the LED starts blinking.",
                        "Fast blinking (about twice a second) = normal pairing mode (Bluetooth / EZ).",
                        "Slow blinking (once every 2–3 seconds) = AP / compatible mode.",
                        "To switch between fast and slow blinking, hold the button for 5–6 seconds again."
                    )
                )
            )
        ),
        GuideTopic(
            id = "add_device",
            group = "Getting started",
            title = "Add a plug in SPlug",
            subtitle = "Bluetooth, WiFi-only and AP mode",
            blocks = listOf(
                GuideBlock.Note("Bluetooth + WiFi plugs (recommended)"),
                GuideBlock.Steps(
                    listOf(
                        "On the home screen tap \"Add device\" → \"Pair via Bluetooth + WiFi\".",
                        "Wait for your plug to appear, then tap it.",
                        "Enter your 2.4 GHz WiFi name and password and tap Next.",
                        "Wait for \"Added\" and tap Done — the plug appears on the home screen."
                    )
                ),
                GuideBlock.Note("WiFi-only plugs (not found by the scan)"),
                GuideBlock.Steps(
                    listOf(
                        "In the pairing screen choose \"Add Manually\" → Electrical → \"Socket (Wi-Fi)\".",
                        "Confirm the LED is blinking fast, enter the WiFi details and continue.",
                        "If it fails, switch the plug to slow blinking and choose \"AP mode\" / \"Compatible mode\" (top-right). When asked, join the plug's hotspot (SmartLife-XXXX) in phone WiFi settings, then return to SPlug."
                    )
                )
            )
        ),
        GuideTopic(
            id = "models",
            group = "Supported devices",
            title = "Plug models",
            subtitle = "What each tested model supports",
            blocks = listOf(
                GuideBlock.Note("Zebronics ZEB-SP110"),
                GuideBlock.Bullets(
                    listOf(
                        "Bluetooth + WiFi — found automatically by the scan.",
                        "On/Off, schedules, battery automation. No energy monitoring."
                    )
                ),
                GuideBlock.Note("Helea 16A Smart Plug (energy monitoring)"),
                GuideBlock.Bullets(
                    listOf(
                        "WiFi-only — use \"Add Manually\" → \"Socket (Wi-Fi)\".",
                        "If EZ mode (fast blink) fails, use AP / compatible mode (slow blink).",
                        "On/Off, schedules, battery automation and power/energy readings."
                    )
                ),
                GuideBlock.Note("Other plugs"),
                GuideBlock.Bullets(
                    listOf(
                        "Most plugs sold for the \"Tuya Smart\" or \"Smart Life\" apps work the same way.",
                        "Plugs from other ecosystems (e.g. TP-Link Kasa, Mi Home) are not supported."
                    )
                )
            )
        ),
        GuideTopic(
            id = "router",
            group = "Supported devices",
            title = "Router & WiFi tips",
            subtitle = "If the plug can't join your WiFi",
            blocks = listOf(
                GuideBlock.Bullets(
                    listOf(
                        "Use the 2.4 GHz network. Dual-band routers with one shared name usually work; if not, give 2.4 GHz its own name while pairing.",
                        "Set security to WPA2-PSK (AES). Older plugs cannot join WPA3-only networks.",
                        "Avoid hidden networks and unusual special characters in the WiFi name/password.",
                        "Turn off \"AP isolation\" / \"Client isolation\" for the 2.4 GHz network.",
                        "Place the plug within a few metres of the router for the first setup."
                    )
                )
            )
        ),
        GuideTopic(
            id = "battery",
            group = "Battery automation",
            title = "Set up battery-linked automation",
            subtitle = "Stop charging at 100%, resume at 20%",
            blocks = listOf(
                GuideBlock.Steps(
                    listOf(
                        "Plug your phone charger into the smart plug.",
                        "Open the plug in SPlug → \"Battery automation\".",
                        "Turn it on, choose the OFF (default 100%) and ON (default 20%) levels, tap Save.",
                        "Keep the \"Battery automation\" notification — it keeps monitoring alive.",
                        "Follow \"Keep SPlug running\" below for your phone brand."
                    )
                ),
                GuideBlock.Note("Your phone needs internet (WiFi or mobile data) for the plug to switch.")
            )
        )
    )

    // sortedBy on a Boolean puts false before true, so the current brand, whose key is false,
    // comes first. sortedBy is stable, so the other brands keep their PhoneBrand.entries order.
    // For example, with SAMSUNG current, SAMSUNG leads and the other five brands follow in
    // declaration order.
    val brandTopics = PhoneBrand.entries
        .sortedBy { it != currentBrand }
        .map { brandTopic(it, it == currentBrand) }

    // A single troubleshooting topic, in which each Note heads the bullets for one symptom.
    val troubleTopics = listOf(
        GuideTopic(
            id = "trouble",
            group = "Troubleshooting",
            title = "Common problems",
            subtitle = "Failed to add, offline, not switching",
            blocks = listOf(
                GuideBlock.Note("\"Failed to add the device\""),
                GuideBlock.Bullets(
                    listOf(
                        "Remove the plug from its old app, reset it (fast blink) and try again.",
                        "Check the phone is on 2.4 GHz WiFi and the password is correct.",
                        "Try WiFi-only or AP mode (see \"Add a plug in SPlug\")."
                    )
                ),
                GuideBlock.Note("Plug shows Offline"),
                GuideBlock.Bullets(
                    listOf(
                        "Check the plug has power and your router is online.",
                        "If you changed your WiFi name or password, reset the plug and add it again."
                    )
                ),
                GuideBlock.Note("On/Off shows an error"),
                GuideBlock.Bullets(
                    listOf(
                        "Check your internet connection and pull down to refresh.",
                        "If it keeps failing, the SPlug server may be unreachable — try again later."
                    )
                ),
                GuideBlock.Note("Battery automation didn't switch"),
                GuideBlock.Bullets(
                    listOf(
                        "Make sure automation is on and saved for that plug.",
                        "Apply the \"Keep SPlug running\" steps for your phone — this is the usual cause."
                    )
                )
            )
        )
    )

    // Concatenation keeps each part's internal order, so the sequence of group headings on screen
    // matches this order exactly.
    return topics + brandTopics + troubleTopics
}

/**
 * The in-app setup guide. [initialSection] is an optional topic id to expand on
 * open (e.g. "keep_running", mapped to this phone's brand topic).
 */
@Composable
fun GuideScreen(initialSection: String?, onBack: () -> Unit) {
    // The Context read here is the one Action blocks receive when their button is pressed.
    val context = LocalContext.current
    // The brand is detected once and kept across recompositions, so the topic order and the "Your
    // phone" highlight stay fixed while the screen is shown.
    val brand = remember { PhoneBrand.current() }
    // Built once when the screen enters composition. Since brand is also remembered, the list
    // never needs rebuilding for a different brand.
    val topics = remember { buildTopics(brand) }
    // "keep_running" is an alias that is turned into the current brand's topic id, so callers need
    // not know the brand. Any other value is used as a topic id as it is. A value matching no id
    // leaves every card closed, and so does null.
    val initiallyOpen = if (initialSection == "keep_running") "brand_${brand.name}" else initialSection
    // Only one id is held, which gives accordion behaviour. rememberSaveable reads initiallyOpen
    // only the first time, so later changes to initialSection do not reopen a card. The open card
    // survives configuration changes and saved-state restoration.
    var expanded by rememberSaveable { mutableStateOf(initiallyOpen) }

    SPlugBackground(0.65f) {
        // The transparent container lets what SPlugBackground draws show through instead of being
        // covered by the Scaffold's default surface colour.
        Scaffold(
            topBar = { SPlugTopBar(title = "User guide", onBack = onBack) },
            containerColor = Color.Transparent
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
            ) {
                // Intro header item. Unlike the group and topic items below, it has no key.
                item {
                    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp)) {
                        Text(
                            "SPlug setup guide",
                            style = MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            "Everything you need to add your smart plugs, manage battery automation, and " +
                                "keep SPlug running on your phone. Tap a topic to open it.",
                            color = SPlugColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                // Holds the previous topic's group while items are declared, so a heading item is
                // emitted only when the group changes. It starts as null every time this builder
                // runs because it is declared inside it.
                var lastGroup: String? = null
                topics.forEach { topic ->
                    if (topic.group != lastGroup) {
                        lastGroup = topic.group
                        // The group_ prefix keeps a heading key from colliding with a topic id
                        // that equals a group name.
                        item(key = "group_${topic.group}") { SectionTitle(topic.group) }
                    }
                    // Keying by topic.id ties each item to its topic rather than to its position
                    // in the list.
                    item(key = topic.id) {
                        // isExpanded compares this topic with the shared expanded id. onToggle
                        // closes the card if it is the open one and otherwise opens it, which also
                        // closes any other card. onAction calls the block's function with the
                        // screen's Context.
                        TopicCard(
                            topic = topic,
                            isExpanded = expanded == topic.id,
                            onToggle = { expanded = if (expanded == topic.id) null else topic.id },
                            onAction = { it(context) }
                        )
                        // The spacer is inside the item, so each card carries its own gap below
                        // it.
                        Spacer(Modifier.height(10.dp))
                    }
                }
                // Bottom padding so the last card is not flush with the end of the list.
                item { Spacer(Modifier.height(24.dp)) }
            }
        }
    }
}

/**
 * Draws one topic: a clickable header row with title, optional pill, subtitle and arrow, and below
 * it the blocks, shown only while isExpanded. It holds no state of its own, and opening or closing
 * is decided by the caller through onToggle.
 */
@Composable
private fun TopicCard(
    topic: GuideTopic,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    onAction: ((Context) -> Unit) -> Unit
) {
    SPlugCard {
        // The whole header row is the click target, including the arrow.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight with fill = false lets a long title shrink and wrap to leave room for
                    // the pill, while a short title takes only its natural width so the pill sits
                    // right after it.
                    Text(topic.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f, fill = false))
                    // Only the current brand's topic sets highlight, so at most one card in the
                    // list shows a pill.
                    topic.highlight?.let { StatusPill(it, SPlugColors.green) }
                }
                Text(
                    topic.subtitle,
                    color = SPlugColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The arrow is decorative because contentDescription is null, so accessibility
            // services rely on the title text.
            Icon(
                if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = SPlugColors.textSecondary
            )
        }
        // The content stays out of the layout while collapsed, and AnimatedVisibility animates it
        // in and out whenever isExpanded changes.
        AnimatedVisibility(visible = isExpanded) {
            Column(modifier = Modifier.padding(top = 12.dp)) {
                // Blocks are drawn in list order. A Steps block numbers its own items from 1, so
                // two Steps blocks in one topic each restart at 1, as in the add-device topic.
                // Action buttons pass their run function up through onAction instead of calling it
                // here, since TopicCard has no Context.
                topic.blocks.forEach { block ->
                    when (block) {
                        is GuideBlock.Steps -> block.items.forEachIndexed { index, text ->
                            NumberedStep(number = index + 1, text = text)
                        }
                        is GuideBlock.Bullets -> block.items.forEach { BulletLine(it) }
                        is GuideBlock.Note -> Text(
                            block.text,
                            style = MaterialTheme.typography.titleMedium,
                            color = SPlugColors.textPrimary,
                            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                        )
                        is GuideBlock.Action -> SecondaryButton(
                            text = block.label,
                            onClick = { onAction(block.run) },
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
