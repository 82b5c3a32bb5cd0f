/*
 * Converts loosely typed maps into Android Bundles or Intent extras, and opens the system
 * notification settings for the current app. Both converters pick a typed put call from each
 * value's runtime type. They try Boolean, Int, Long, Float, Double and String, widen any other
 * Number to Double, and pass anything else to bundleOf. Conversion errors are caught and printed,
 * so a partly filled result comes back instead of an exception.
 */
package com.calverex.smart.plugin.tuniopenpagemanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import com.calverex.android.universal.base.TUNIChannelType
import com.calverex.android.universal.base.TUNIContext

class OpenPageUtils {
    companion object {
        const val APP_SETTINGS_NOTIFICATION: String = "App-Settings-Notification"
        const val SETTINGS_BLUETOOTH: String = "Settings-Bluetooth"
        const val APP_SETTINGS: String = "App_Settings"
        const val SETTINGS_WIRELESS: String = "Settings-Wireless"
        const val SETTINGS_LOCATION: String = "Settings-Location"
        const val SETTINGS_WIFI: String = "Settings-WiFi"
        const val SETTINGS: String = "Settings"
        const val APP_SETTINGS_PERMISSION: String = "App-Settings-Permission"
        const val APP_IGNORE_BATTERY_OPTIMIZATION: String = "App-Settings-Ignore-Battery-Optimization"
        const val SETTINGS_IGNORE_BATTERY_OPTIMIZATION: String = "Settings-Ignore-Battery-Optimization"
        /**
         * A null map yields an empty Bundle, and in that case the mini-app bundle is not added
         * even for a MiniAppWeb context.
         */
        @JvmStatic
        fun mapToBundle(map: Map<String, Any?>?, uniContext: TUNIContext?): Bundle? {
            if (map == null) {
                return Bundle()
            }
            val bundle = Bundle()
            try {
                // For MiniAppWeb contexts the context's extra bundle is nested under
                // mini_app_bundle before the map entries are copied, so a map key with that same
                // name would overwrite it.
                if (uniContext != null && uniContext.channel == TUNIChannelType.MiniAppWeb) {
                    bundle.putBundle(
                        "mini_app_bundle",
                        uniContext.extraBundle
                    )
                }
                for ((key, value) in map) {
                    if (value is Boolean) {
                        bundle.putBoolean(key, value)
                    } else if (value is Int) {
                        bundle.putInt(key, value.toInt())
                    } else if (value is Long) {
                        bundle.putLong(key, value.toLong())
                    } else if (value is Float) {
                        bundle.putFloat(key, value.toFloat())
                    } else if (value is Double) {
                        bundle.putDouble(key, value.toDouble())
                    } else if (value is String) {
                        bundle.putString(key, value)
                    } else if (value is Number) {
                        // Reached only by Number types not matched above, such as Short, Byte or
                        // BigDecimal; for example a Short 7 is stored as the double 7.0.
                        bundle.putDouble(key, value.toDouble())
                    } else {
                        // bundleOf chooses the put method itself, storing a null value as a null
                        // entry, and throws IllegalArgumentException for unsupported types; that
                        // throw is caught below and ends the loop, leaving later entries out.
                        bundle.putAll(bundleOf(Pair(key, value)))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bundle
        }
        /**
         * Unlike mapToBundle, a null map returns null here rather than an empty Intent.
         */
        @JvmStatic
        fun mapToIntent(map: Map<String, Any?>?): Intent? {
            if (map == null) {
                return null
            }
            val intent = Intent()
            try {
                for ((key, value) in map) {
                    if (value is Boolean) {
                        intent.putExtra(key, value)
                    } else if (value is Int) {
                        intent.putExtra(key, value.toInt())
                    } else if (value is Long) {
                        intent.putExtra(key, value.toLong())
                    } else if (value is Float) {
                        intent.putExtra(key, value.toFloat())
                    } else if (value is Double) {
                        intent.putExtra(key, value.toDouble())
                    } else if (value is String) {
                        intent.putExtra(key, value)
                    } else if (value is Number) {
                        intent.putExtra(key, value.toDouble())
                    } else {
                        // putExtras merges the single-entry bundle into the intent's extras, so
                        // the same bundleOf typing and throw apply as in mapToBundle.
                        intent.putExtras(bundleOf(Pair(key, value)))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return intent
        }
        /**
         * Tries the per-app notification settings screen first; if starting it throws, for example
         * because no activity handles that action, it opens the app details screen instead with
         * the same request code. The fallback start is not inside a try, so an exception there
         * reaches the caller.
         */
        @JvmStatic
        fun openAppNotificationSetting(context: Activity, requestCode: Int) {
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.setData(Uri.parse("package:" + context.packageName))
                context.startActivityForResult(intent, requestCode)
                e.printStackTrace()
            }
        }
    }
}
