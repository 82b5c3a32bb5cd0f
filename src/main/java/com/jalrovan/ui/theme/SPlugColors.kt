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

    // Lower-case names used by the screens; they read the colours above. Their getters are
    // renamed on the JVM, where getOrange() etc. are already taken by the names above.
    @get:JvmName("orange")        val orange        get() = Orange
    @get:JvmName("orangeSoft")    val orangeSoft    get() = OrangeSoft
    @get:JvmName("green")         val green         get() = Green
    @get:JvmName("greenDark")     val greenDark     get() = GreenDark
    @get:JvmName("greenSoft")     val greenSoft     get() = GreenSoft
    @get:JvmName("background")    val background    get() = Background
    @get:JvmName("textPrimary")   val textPrimary   get() = TextPrimary
    @get:JvmName("textSecondary") val textSecondary get() = TextSecondary
    @get:JvmName("divider")       val divider       get() = Divider
    @get:JvmName("error")         val error         get() = Error
    val danger        get() = Error
    val Red           get() = Error
    val seoulRed      get() = Error

    // Gold accents of the device detail screen.
    val galleyBrass   = Color(0xFFB08D57)
    val locoGold      = Color(0xFFC8961E)
    val locoGoldLight = Color(0xFFB8860B)
}
