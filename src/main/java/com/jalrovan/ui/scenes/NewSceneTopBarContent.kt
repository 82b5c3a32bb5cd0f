/*
 * Shows the shared top bar titled New scene and passes the back action through to it.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.Composable
import com.jalrovan.ui.components.SPlugTopBar

internal class NewSceneTopBarContent(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SPlugTopBar("New scene", onBack)
    }
}
