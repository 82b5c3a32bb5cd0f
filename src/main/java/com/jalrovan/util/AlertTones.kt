package com.jalrovan.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

enum class PlugTone { ON, OFF, CONNECTED, DISCONNECTED }

/** Short tones for plug events; the "Alert tones" switch turns them off (stored in SharedPreferences). */
object AlertTones {
    private const val PREFS = "alert_tones"
    private const val KEY_ENABLED = "enabled"

    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, true)

    fun setEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun play(context: Context, tone: PlugTone) {
        if (!isEnabled(context)) return
        val type = when (tone) {
            PlugTone.ON -> ToneGenerator.TONE_PROP_ACK
            PlugTone.OFF -> ToneGenerator.TONE_PROP_NACK
            PlugTone.CONNECTED -> ToneGenerator.TONE_PROP_BEEP2
            PlugTone.DISCONNECTED -> ToneGenerator.TONE_PROP_PROMPT
        }
        // The generator is released once the tone has had time to finish.
        runCatching {
            val generator = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
            generator.startTone(type, 300)
            Handler(Looper.getMainLooper()).postDelayed({ generator.release() }, 600)
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
