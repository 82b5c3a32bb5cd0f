/*
 * Holds reusable composable lambdas: one draws nothing, the other draws a back-arrow icon
 * described as "Back".
 */
package com.jalrovan.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}

internal val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
}
