/*
 * Renders the account screen as a scrolling column with a logo header, a shared error line, a Home
 * card whose two rows open TuyaUi screens, and a sign-out card. Failures reported by those TuyaUi
 * calls flow through onError into the error state, and ErrorText shows them above the cards.
 * Sign-out runs a logout in a coroutine and navigates away only after that call returns.
 */
package com.jalrovan.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.tuya.TuyaUi
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugLogo
import com.jalrovan.ui.components.SectionTitle
import com.jalrovan.ui.components.SettingRow
import com.jalrovan.ui.theme.SPlugColors

import kotlinx.coroutines.launch

@Composable
fun MeScreen(
    onOpenGuide: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit,
    onLoggedOut: () -> Unit,
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so if the screen leaves composition before logout
    // finishes, the coroutine is cancelled and onLoggedOut is not reached.
    val scope = rememberCoroutineScope()
    // Holds the latest message from a TuyaUi callback; this screen only ever replaces it and never
    // sets it back to null.
    var error by remember { mutableStateOf<String?>(null) }
    // Remembered so each recomposition passes the same lambda to both rows; writing through the
    // delegated state recomposes the screen so ErrorText picks up the new message.
    val onError: (String) -> Unit = remember { { error = it } }

    SPlugBackground {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SPlugLogo(64.dp)
                Column(
                    modifier = Modifier.padding(start = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("SPlug", style = MaterialTheme.typography.headlineSmall)
                    Text(
                        "Smart plugs that look after your battery",
                        style = MaterialTheme.typography.bodySmall,
                        color = SPlugColors.textPrimary,
                    )
                }
            }

            // Sits above both cards so a failure from either Home row shows in one place near the
            // top.
            ErrorText(error)

            SectionTitle("Home")
            SPlugCard {
                SettingRow(
                    "Home management",
                    "Homes, rooms, members and location",
                    Icons.Filled.Home,
                    onClick = { TuyaUi.openHomeManagement(context, onError) },
                )
                HorizontalDivider(color = SPlugColors.divider)
                SettingRow(
                    "Message center",
                    "Device alerts and automation logs",
                    Icons.Filled.Email,
                    onClick = { TuyaUi.openMessageCenter(context, onError) },
                )
            }

            Spacer(Modifier.height(16.dp))

            SPlugCard {
                // Logout must finish before onLoggedOut runs; if logout throws, the exception
                // leaves the coroutine and navigation is skipped. Each tap builds a fresh
                // AuthRepository.
                SettingRow(
                    title = "Sign out",
                    icon = Icons.AutoMirrored.Filled.ExitToApp,
                    tint = SPlugColors.error,
                    onClick = { scope.launch { AuthRepository().logout(); onLoggedOut() } },
                )
            }

            // Leaves room under the last card when the column is scrolled to its end.
            Spacer(Modifier.height(24.dp))
        }
    }
}
