package com.jalrovan.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours are ARGB hex; the leading FF makes each one fully opaque.
 */
object SPlugColors {
    val Orange       = Color(0xFFFF5A28)
    val OrangeSoft   = Color(0xFFFFEDE6)
    val Green        = Color(0xFF3DA835)
    val GreenDark    = Color(0xFF1E7B34)
    val GreenSoft    = Color(0xFFE7F5E4)
    val Background   = Color(0xFFF6F7FB)
    val Card         = Color.White
    val TextPrimary  = Color(0xFF22242C)
    val TextSecondary= Color(0xFF8A8D96)
    val Divider      = Color(0xFFEDEEF2)
    val OffGrey      = Color(0xFFD9DBE1)
    val Error        = Color(0xFFE5484D)
}
