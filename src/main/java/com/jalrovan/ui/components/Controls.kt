/*
 * Provides shared Compose controls: orange filled and outlined buttons on one rounded shape, a
 * round power toggle drawn on a canvas, a larger power button that wraps it with a progress ring
 * and a state caption, and small rows for bullets, numbered steps and tinted status pills. Colours
 * come from SPlugColors. None of these controls holds state of its own; callers pass the on,
 * enabled and loading flags and react through the click lambdas.
 */
package com.jalrovan.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalrovan.ui.theme.SPlugColors

/**
 * Shared by both button kinds so primary and secondary buttons keep the same corner radius.
 */
private val ButtonShape = RoundedCornerShape(14.dp)

/** Orange full-width button; while [loading] it shows a spinner and takes no clicks. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // The button is enabled only when enabled is true and loading is false; the disabled colours
    // keep it orange at 40% with white content, so the spinner stays visible instead of being
    // greyed out.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(52.dp),
        enabled = enabled && !loading,
        shape = ButtonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = SPlugColors.Orange,
            disabledContainerColor = SPlugColors.Orange.copy(alpha = 0.4f),
            disabledContentColor = Color.White,
        ),
    ) {
        // The fixed 52dp height keeps the button the same size when the label is swapped for the
        // 20dp spinner.
        if (loading) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Outlined counterpart of PrimaryButton with the same shape and an orange border and text; it is
 * at least 48dp tall but can grow, and it has no enabled or loading option.
 */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp),
        shape = ButtonShape,
        border = BorderStroke(1.dp, SPlugColors.Orange),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = SPlugColors.Orange),
    ) { Text(text) }
}

/** Round power button: green when on, grey when off, faded when disabled. */
@Composable
fun PowerButton(isOn: Boolean, size: Dp, enabled: Boolean, onClick: () -> Unit) {
    // Modifier order matters: alpha fades the whole button, and clip comes before background and
    // clickable so both the fill and the press ripple stay inside the circle; onClickLabel names
    // the action the tap will take.
    Box(
        Modifier
            .size(size)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(CircleShape)
            .background(if (isOn) SPlugColors.Green else SPlugColors.OffGrey)
            .clickable(enabled = enabled, onClickLabel = if (isOn) "Turn off" else "Turn on", role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The power symbol: an open ring with a bar through its gap.
        Canvas(Modifier.size(size * 0.4f)) {
            // this.size here is the canvas's draw size, not the size parameter: a 160dp button
            // gets a 64dp canvas, so strokes are 6.4dp wide.
            val stroke = this.size.minDimension * 0.1f
            // Angles run clockwise from three o'clock, so starting at -60 and sweeping 300 ends at
            // -120, leaving a 60-degree gap centred on twelve o'clock; useCenter false keeps the
            // arc open.
            drawArc(Color.White, -60f, 300f, false, style = Stroke(stroke, cap = StrokeCap.Round))
            // The bar runs from the canvas's top edge down to its centre, through the gap in the
            // ring.
            drawLine(Color.White, Offset(center.x, 0f), center, stroke, StrokeCap.Round)
        }
    }
}

/** The detail screen's large power button with its state below; a null [on] is unknown. */
@Composable
fun HeroPowerButton(on: Boolean?, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.Center) {
            // A null state is drawn as off, and clicks are blocked while loading as well as when
            // disabled.
            PowerButton(isOn = on == true, size = 160.dp, enabled = enabled && !loading, onClick = onClick)
            // The 176dp ring is 8dp larger on each side than the 160dp button, so in the centred
            // Box it circles the button without covering it.
            if (loading) CircularProgressIndicator(Modifier.size(176.dp), color = SPlugColors.Orange, strokeWidth = 3.dp)
        }
        // Only the on state turns the caption green; off and unknown both use the primary text
        // colour.
        Text(
            when (on) { true -> "On"; false -> "Off"; null -> "Unknown" },
            Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.headlineSmall,
            color = if (on == true) SPlugColors.Green else SPlugColors.TextPrimary,
        )
    }
}

@Composable
fun BulletLine(text: String) {
    // The text takes the width left after the bullet, so wrapped lines stay indented past the
    // bullet.
    Row(Modifier.padding(vertical = 3.dp)) {
        Text("•", Modifier.padding(end = 8.dp), color = SPlugColors.Orange)
        Text(text, color = SPlugColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun NumberedStep(number: Int, text: String) {
    Row(Modifier.padding(vertical = 4.dp)) {
        // The number sits centred in a 22dp orange disc; its text is not resized to fit the disc.
        Box(Modifier.size(22.dp).background(SPlugColors.Orange, CircleShape), contentAlignment = Alignment.Center) {
            Text("$number", color = Color.White, style = MaterialTheme.typography.labelSmall)
        }
        Text(text, Modifier.padding(start = 10.dp), color = SPlugColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun StatusPill(text: String, color: Color) {
    // One colour tints both the text and, at 15% alpha, the pill; background comes before padding
    // so the tint covers the padded area.
    Text(
        text,
        Modifier.background(color.copy(alpha = 0.15f), CircleShape).padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.SemiBold,
    )
}
