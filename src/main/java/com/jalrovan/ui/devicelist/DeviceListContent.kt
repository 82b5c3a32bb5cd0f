/*
 * Renders the device list screen body from a DeviceListUiState held in a Compose State, reading
 * state.value during composition so changes to isLoading, hasLoadedOnce, devices or error
 * recompose it. Below a loading strip it shows exactly one of three views. The grid's items come
 * from DeviceListGridContent, which gets the same state, callbacks and view model.
 */
package com.jalrovan.ui.devicelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalrovan.ui.theme.SPlugColors

// Scaffold body of the device list: a thin loading bar, then a spinner, the empty state or the device grid.
@Composable
internal fun DeviceListContent(
    padding: PaddingValues,
    onAddDevice: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenKeepRunningGuide: () -> Unit,
    state: State<DeviceListUiState>,
    onOpenDevice: (Int) -> Unit,
    viewModel: DeviceListViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (state.value.isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = SPlugColors.orange,
                trackColor = Color.Transparent,
            )
        } else {
            // The Spacer matches the bar's 2 dp, so the content below keeps its position when
            // loading starts or stops.
            Spacer(modifier = Modifier.height(2.dp))
        }
        // Until the first load completes, the spinner hides everything else, even devices or an
        // error. After that, a reload shows only the thin bar and keeps the current list on
        // screen.
        if (!state.value.hasLoadedOnce) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = SPlugColors.orange) }
        } else {
            if (state.value.devices.isEmpty()) {
                // A finished load with no devices shows EmptyState, which gets the current error
                // and the add and guide callbacks.
                EmptyState(state.value.error, onAddDevice, onOpenGuide, onOpenKeepRunningGuide)
            } else {
                // Two fixed columns with 12 dp gaps. The 96 dp bottom padding lets the last row
                // scroll up past the grid's bottom edge.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 96.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // DeviceListGridContent returns a function that is invoked with this grid's
                    // scope, so the items it declares are added to this grid.
                    DeviceListGridContent(state, onOpenDevice, viewModel, onOpenGuide, onOpenKeepRunningGuide)(this)
                }
            }
        }
    }
}
