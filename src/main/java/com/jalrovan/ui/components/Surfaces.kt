/*
 * Supplies shared surfaces: a gradient screen background, a transparent top bar with a back
 * button, rounded cards and a brass-outlined variant, a warning banner, the round logo, section
 * headings and an error line. The cards and the banner share one 20dp rounded shape, and every
 * colour comes from SPlugColors.
 */
package com.jalrovan.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrovan.ui.theme.SPlugColors

private val CardShape = RoundedCornerShape(20.dp)

/** Screen background: an orange glow at the top that fades into the plain background over [glow] of the height. */
@Composable
fun SPlugBackground(glow: Float = 0.6f, content: @Composable () -> Unit) {
    // glow is a fraction of the height: with 0.6 the colour blends from OrangeSoft at the top into
    // Background at 60% and stays plain below.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(0f to SPlugColors.OrangeSoft, glow to SPlugColors.Background)),
    ) { content() }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SPlugTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // The container is transparent so the background gradient shows behind the bar; the navigation
    // button calls onBack, and actions fill the trailing row.
    TopAppBar(
        title = { Text(title, fontWeight = FontWeight.SemiBold) },
        navigationIcon = { IconButton(onClick = onBack, content = backArrowIcon) },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

@Composable
fun SPlugCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The card always fills the width, on top of any caller modifier, and puts its content in a
    // 16dp padded column, which is why callers get ColumnScope.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = SPlugColors.Card),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) { Column(Modifier.padding(16.dp), content = content) }
}

/** A card with a brass outline. */
@Composable
fun SailorDollarCard(content: @Composable ColumnScope.() -> Unit) {
    // The outline uses CardShape, so it follows the card's own rounded corners.
    SPlugCard(Modifier.border(1.dp, SPlugColors.galleyBrass, CardShape), content)
}

@Composable
fun SPWarningCard(text: String) {
    // background comes before padding, so the soft tint covers the padded area as well.
    Row(
        Modifier.fillMaxWidth().background(SPlugColors.OrangeSoft, CardShape).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Warning, null, tint = SPlugColors.Orange)
        Text(text, Modifier.padding(start = 10.dp), color = SPlugColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The app's mark: an orange disc with an "S". */
@Composable
fun SPlugLogo(size: Dp) {
    Box(Modifier.size(size).background(SPlugColors.Orange, CircleShape), contentAlignment = Alignment.Center) {
        // The letter is half the disc size in sp, so a 48dp logo gets 24sp; sp follows the user's
        // font scale while dp does not, so larger font settings make the letter bigger relative to
        // the disc.
        Text("S", color = Color.White, fontWeight = FontWeight.Bold, fontSize = (size.value * 0.5f).sp)
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        Modifier.padding(top = 16.dp, bottom = 8.dp),
        color = SPlugColors.TextSecondary,
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
    )
}

/** Shows nothing when there is no message. */
@Composable
fun ErrorText(message: String?) {
    // Both null and empty messages return before emitting anything, so no space or padding is
    // reserved when there is no error.
    if (message.isNullOrEmpty()) return
    Text(message, Modifier.padding(top = 8.dp), color = SPlugColors.Error, style = MaterialTheme.typography.bodySmall)
}
