/*
 * Renders a scene's task list inside a column: one numbered row per step, then buttons to add
 * more. Each row describes its Switch or Delay step and has a remove button bound through
 * StepRemover to that row's index. The two add buttons pass the showAddPlug and showAddDelay flags
 * to AddPlugOpener and AddDelayOpener.
 */
package com.jalrovan.ui.scenes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalrovan.tuya.SceneStep
import com.jalrovan.ui.components.SecondaryButton
import com.jalrovan.ui.theme.SPlugColors

@Composable
internal fun ColumnScope.SceneStepsContent(
    steps: SnapshotStateList<SceneStep>,
    showAddPlug: MutableState<Boolean>,
    showAddDelay: MutableState<Boolean>,
) {
    // Only the hint is added for an empty list; the add buttons below still render, so the first
    // task can be added.
    if (steps.isEmpty()) Hint("Add at least one task.")

    steps.forEachIndexed { i, step ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Numbering is one-based, so index 0 shows as "1.".
            Text("${i + 1}.", Modifier.padding(end = 8.dp), color = SPlugColors.textSecondary)
            // This when is used as a value, so it must cover every SceneStep subtype; a new step
            // kind needs its own branch here.
            val desc = when (step) {
                is SceneStep.Switch -> "${step.plug.name}: turn ${if (step.on) "ON" else "OFF"}"
                is SceneStep.Delay ->
                    "Wait ${step.minutes} min" + if (step.seconds > 0) " ${step.seconds} s" else ""
            }
            Text(desc, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // Each remover gets the row's index. After a removal the snapshot list recomposes this
            // loop, so the remaining rows get fresh indices.
            IconButton(onClick = StepRemover(steps, i)) {
                Text("✕", color = SPlugColors.danger)
            }
        }
    }

    Row(
        Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        SecondaryButton("+ Plug", AddPlugOpener(showAddPlug), Modifier.weight(1f))
        SecondaryButton("+ Delay", AddDelayOpener(showAddDelay), Modifier.weight(1f))
    }
}
