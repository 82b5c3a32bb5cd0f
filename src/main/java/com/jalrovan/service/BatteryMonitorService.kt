/*
 * Runs a foreground service that listens to battery broadcasts and passes each level and plug
 * state to BatteryRuleEnforcer. The enforcer is built with the battery automation store and
 * DeviceRepository. onCreate builds the enforcer and registers the receiver, onStartCommand puts
 * the service in the foreground, and onDestroy unregisters the receiver and cancels pending work.
 * Alerts raised by the enforcer become separate notifications that open MainActivity when tapped.
 */
package com.jalrovan.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.jalrovan.MainActivity
import com.jalrovan.R
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.tuya.PlugAlerts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BatteryMonitorService : Service() {

    /**
     * SupervisorJob keeps one failed enforcer call from cancelling the scope, so later battery
     * events still run off the main thread on IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private lateinit var enforcer: BatteryRuleEnforcer
    private lateinit var receiver: BatteryBroadcastReceiver

    override fun onCreate() {
        super.onCreate()
        enforcer = BatteryRuleEnforcer(
            ServiceLocator.batteryAutomationStore,
            DeviceRepository(),
            { isPluggedInNow() ?: false },
            ::showAlert
        )
        // Each broadcast gets its own coroutine, so handling of successive events may overlap.
        receiver = BatteryBroadcastReceiver { levelPct, isPluggedIn ->
            scope.launch { enforcer.onBatteryChanged(levelPct, isPluggedIn) }
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once as
        // well as later changes.
        registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        PlugAlerts.start(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, and
        // startForeground runs again on each start command.
        startForeground(NOTIFICATION_ID, buildNotification())
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // Reads the sticky battery broadcast; null when none is available.
    private fun isPluggedInNow(): Boolean? {
        // Registering a null receiver only returns the current sticky intent without subscribing.
        // EXTRA_PLUGGED is 0 on battery and nonzero for any power source.
        val sticky = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?: return null
        return sticky.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
    }

    private fun showAlert(title: String, text: String) {
        val nm = getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(
            NotificationChannel(
                ALERT_CHANNEL_ID,
                "Battery automation alerts",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        val openAppIntent = PendingIntent.getActivity(
            this,
            1,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, ALERT_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSmallIcon(android.R.drawable.ic_lock_idle_charging)
            .setAutoCancel(true)
            .setContentIntent(openAppIntent)
            .build()
        // Any exception from posting is swallowed, so the enforcer's callback returns normally.
        runCatching { nm.notify(ALERT_NOTIFICATION_ID, notification) }
    }

    private fun buildNotification(): Notification {
        val nm = getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                getString(R.string.battery_monitor_notification_channel),
                NotificationManager.IMPORTANCE_MIN
            )
        )
        val openAppIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.battery_monitor_notification_title))
            .setSmallIcon(android.R.drawable.ic_lock_idle_charging)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
            .setContentIntent(openAppIntent)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "battery_automation"
        /**
         * The two ids differ so an alert never replaces the ongoing notification, while each new
         * alert replaces the previous one.
         */
        private const val NOTIFICATION_ID = 42
        private const val ALERT_CHANNEL_ID = "battery_alerts"
        private const val ALERT_NOTIFICATION_ID = 43

        /**
         * Starting through startForegroundService requires the startForeground call in
         * onStartCommand to follow promptly.
         */
        fun start(context: Context) {
            context.startForegroundService(Intent(context, BatteryMonitorService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, BatteryMonitorService::class.java))
        }
    }
}
