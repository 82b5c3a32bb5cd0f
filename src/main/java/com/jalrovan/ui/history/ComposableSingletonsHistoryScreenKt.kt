package com.jalrovan.ui.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Container for hoisting singleton composable lambdas.
 *
 * When a lambda expression or anonymous function in a composable
 * does not capture any values, we want the same instance of the lambda
 * to be used across recompositions. Recompositions can be frequent,
 * so instead of allocating and freeing instances of these frequently,
 * we can reuse the same one.
 *
 * This file contains the static lambda declarations used by the history screen.
 */
internal object ComposableSingletonsHistoryScreenKt {
  /**
   * -------------------- static lambda --------------------
   * Key: -16181283
   */
  internal var refreshIcon: @Composable() () -> Unit = {
    val icon: ImageVector = Icons.Filled.Refresh
    val contentDescription: String = "Refresh"
    Icon(icon, contentDescription)
  }

  /**
   * -------------------- static lambda --------------------
   * Key: 1387189736
   */
  internal var bottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
