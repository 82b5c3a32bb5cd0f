/*
 * Builds the app's Material 3 light color scheme from SPlugColors and applies it through
 * SmartPlugTheme. SPlugSpacing holds the shared padding and gap sizes.
 */
package com.jalrovan.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Any color role not set here keeps the default from lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = SPlugColors.Orange,
    onPrimary = Color.White,
    primaryContainer = SPlugColors.OrangeSoft,
    secondary = SPlugColors.Green,
    onSecondary = Color.White,
    secondaryContainer = SPlugColors.GreenSoft,
    background = SPlugColors.Background,
    onBackground = SPlugColors.TextPrimary,
    surface = SPlugColors.Card,
    onSurface = SPlugColors.TextPrimary,
    onSurfaceVariant = SPlugColors.TextSecondary,
    outlineVariant = SPlugColors.Divider,
    error = SPlugColors.Error,
)

/** The app's light Material theme, built from [SPlugColors]. */
@Composable
fun SmartPlugTheme(content: @Composable () -> Unit) {
    // Only colors are set, so typography and shapes are Material's defaults.
    MaterialTheme(colorScheme = LightColors, content = content)
}

/** Spacing steps for padding and gaps. */
object SPlugSpacing {
    /**
     * The steps are 4, 8 and 16dp, with no step between 8 and 16.
     */
    val xs = 4.dp
    val sm = 8.dp
    val lg = 16.dp
}
