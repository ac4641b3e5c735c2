/*
 * Puts a shortcut service in the foreground under one low-importance channel that both services
 * share, with an ongoing notification whose tap brings back ShortcutExecutionActivity through the
 * restore extra. The foreground type asked for is narrowed to what the service's manifest entry
 * declares.
 */
package com.obnonix.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.obnonix.app.R
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity

private const val CHANNEL_ID = "shortcut_actions"

/** Starts [service] in the foreground with a notification saying [textRes]; a tap reopens the running shortcut. */
internal fun startShortcutForeground(service: Service, notificationId: Int, textRes: Int, iconRes: Int, type: Int) {
    val manager = service.getSystemService(NotificationManager::class.java)
    // Notification channels exist from API 26; the channel is created once and reused on later
    // starts.
    if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, service.getString(R.string.exec_channel_name), NotificationManager.IMPORTANCE_LOW),
        )
    }
    val open = Intent(service, ShortcutExecutionActivity::class.java).apply {
        putExtra("extra_restore_shortcut_execution_session", true)
        // CLEAR_TOP with SINGLE_TOP hands the intent to an open screen through onNewIntent instead
        // of stacking a new one.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    // The notification id serves as request code, so each service keeps its own pending intent;
    // FLAG_IMMUTABLE states the mutability that API 31 and later require.
    val contentIntent = PendingIntent.getActivity(
        service, notificationId, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
    val builder = if (Build.VERSION.SDK_INT >= 26) Notification.Builder(service, CHANNEL_ID) else Notification.Builder(service)
    val notification = builder
        .setSmallIcon(iconRes)
        .setContentTitle(service.getString(R.string.exec_title))
        .setContentText(service.getString(textRes))
        .setContentIntent(contentIntent)
        .setOngoing(true)
        .build()
    // Only the types the manifest entry declares may be asked for.
    val declared = if (Build.VERSION.SDK_INT >= 29) {
        service.packageManager.getServiceInfo(ComponentName(service, service.javaClass), 0).foregroundServiceType
    } else {
        0
    }
    // Example: if the manifest declares microphone only and the music service asks for media
    // playback, the AND gives 0 and the call without a type is used.
    if (Build.VERSION.SDK_INT >= 29 && declared and type != 0) {
        service.startForeground(notificationId, notification, declared and type)
    } else {
        service.startForeground(notificationId, notification)
    }
}
