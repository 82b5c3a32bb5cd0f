/*
 * Builds the device grid: a full-width error row when the state holds an error, then one tile per
 * device, then a full-width help section. The class itself is the grid's content function, and it
 * reads the current state each time it runs.
 */
package com.jalrovan.ui.devicelist

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import com.jalrovan.ui.components.HelpAndPhoneSections

/** [LazyVerticalGrid] の item ブロック（lambda は inline しない） */
internal class DeviceListGridContent(
    private val state: State<DeviceListUiState>,
    private val onOpenDevice: (Int) -> Unit,
    private val viewModel: DeviceListViewModel,
    private val onOpenGuide: () -> Unit,
    private val onOpenKeepRunningGuide: () -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        if (state.value.error != null) {
            grid.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { ErrorItemContent(state) },
            )
        }
        // Items are keyed by device id, so a tile keeps its identity when the list reorders. The
        // on and busy flags are read from the state when each tile composes.
        grid.items(
            items = state.value.devices,
            key = { it.id },
            itemContent = { dto ->
                DeviceTile(
                    device = dto,
                    isOn = state.value.isOn(dto),
                    isBusy = state.value.busyIds.contains(dto.id),
                    onOpen = { onOpenDevice(dto.id) },
                    onToggle = { viewModel.toggle(dto) },
                )
            },
        )
        // The help footer is added even when the device list is empty.
        grid.item(
            span = { GridItemSpan(maxLineSpan) },
            content = { HelpAndPhoneSections(onOpenGuide, onOpenKeepRunningGuide) },
        )
    }
}
