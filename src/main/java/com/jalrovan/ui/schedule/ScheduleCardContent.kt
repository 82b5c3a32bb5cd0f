/*
 * Renders the "new schedule" form inside a column: a tappable time readout, a row of round day
 * toggles, a pair of on/off chips, an error line and an add button. The form values live in
 * `MutableState` holders passed in by the caller, so this composable only reads them and hands
 * them to the click action objects. The error comes from the view model's `ScheduleUiState`, and
 * the add button passes the view model plus every form state to its save action.
 */
package com.jalrovan.ui.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.theme.SPlugColors

@Composable
internal fun ColumnScope.ScheduleCardContent(
	hour: MutableState<Int>,
	minute: MutableState<Int>,
	showTimePicker: MutableState<Boolean>,
	days: MutableState<Set<Int>>,
	turnOn: MutableState<Boolean>,
	state: State<ScheduleUiState>,
	viewModel: ScheduleViewModel
) {
	Text("New schedule", style = MaterialTheme.typography.titleMedium)
	
	// `%02d` zero-pads both parts, so hour 7 and minute 5 show as "07:05". The click action is
	// remembered without keys, so one instance holding this `showTimePicker` state is kept across
	// recompositions.
	Text(
		text = "%02d:%02d".format(hour.value, minute.value),
		style = MaterialTheme.typography.headlineSmall.copy(color = SPlugColors.orange),
		modifier = Modifier
			.padding(top = 8.dp)
			.clickable(onClick = remember { ShowTimePickerAction(showTimePicker) })
	)
	Text(
		"Tap the time to change it",
		style = MaterialTheme.typography.bodySmall,
		color = SPlugColors.textSecondary
	)
	
	Text("Repeat", modifier = Modifier.padding(top = 16.dp, bottom = 6.dp), style = MaterialTheme.typography.bodyMedium)
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.Top
	) {
		DAY_LABELS.forEachIndexed { index, label ->
			// Day numbers start at 1
			val day = index + 1
			// Selection is membership in the `days` set. Both the circle's background and the
			// label colour follow it.
			val isSelected = days.value.contains(day)
			// The click action is keyed on `isSelected` and `day`. Flipping a day's selection
			// builds a new action that captures the current flag.
			Box(
				modifier = Modifier
					.size(36.dp)
					.clip(CircleShape)
					.background(if (isSelected) SPlugColors.orange else SPlugColors.background)
					.clickable(onClick = remember(isSelected, day) { DaySelectionAction(isSelected, day, days) }),
				contentAlignment = Alignment.Center
			) {
				Text(
					text = label,
					color = if (isSelected) Color.White else SPlugColors.textSecondary
				)
			}
		}
	}
	
	Text("Action", modifier = Modifier.padding(top = 12.dp, bottom = 6.dp), style = MaterialTheme.typography.bodyMedium)
	Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
		// Both chips read the same `turnOn` flag in opposite senses, so exactly one of them shows
		// as selected.
		FilterChip(
			selected = turnOn.value,
			onClick = remember { SetTurnOnTrueAction(turnOn) },
			label = { Text("Turn on") },
			colors = FilterChipDefaults.filterChipColors(
				selectedContainerColor = SPlugColors.greenSoft,
				selectedLabelColor = SPlugColors.greenDark
			)
		)
		FilterChip(
			selected = !turnOn.value,
			onClick = remember { SetTurnOnFalseAction(turnOn) },
			label = { Text("Turn off") },
			colors = FilterChipDefaults.filterChipColors(
				selectedContainerColor = SPlugColors.orangeSoft,
				selectedLabelColor = SPlugColors.orange
			)
		)
	}
	
	ErrorText(state.value.error)
	// The button stays disabled while the `days` set is empty. Its save action is not remembered,
	// so it is rebuilt with the current states on every recomposition.
	PrimaryButton(
		text = "Add schedule",
		enabled = days.value.isNotEmpty(),
		onClick = SaveScheduleAction(viewModel, turnOn, days, hour, minute),
		modifier = Modifier.padding(top = 16.dp)
	)
}
