/*
 * Builds the device detail top bar on the shared SPlugTopBar, with the device name as title, a
 * back action and one edit icon.
 */
package com.jalrovan.ui.devicedetail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalrovan.ui.components.SPlugTopBar

/**
 * The edit button only sets showRename to true; nothing here resets it.
 */
@Suppress("FunctionName")
@Composable
private fun DeviceDetailTopBar(
    name: String,
    onBack: () -> Unit,
    showRename: MutableState<Boolean>,
) = SPlugTopBar(
    title = name,
    onBack = onBack,
    actions = {
        IconButton(onClick = { showRename.value = true }) {
            Icon(Icons.Filled.Edit, contentDescription = "app.renameHint")
        }
    },
)
