/*
 * Receives FCM callbacks and turns incoming notification messages into system notifications. A
 * refreshed token makes FcmPushManager.init fetch and bind the token again. A message is shown
 * only when it carries both extras and a notification payload, and tapping it opens SchemeActivity
 * with the message's url extra as the intent data. Any throwable while building or posting the
 * notification is caught and printed, so a bad message never reaches the caller.
 */
package com.belrivel.pxreader.push.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.belrivel.pxreader.R
import com.belrivel.pxreader.push.FcmPushManager
import com.belrivel.pxreader.scheme.SchemeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class GnovelFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val LOG_TAG = "GnovelFCMService"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(LOG_TAG, "onNewToken : $token")
        // The token passed in is only logged; init fetches it again and binds it through bindPush.
        FcmPushManager.init()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.d(LOG_TAG, "onMessageReceived : ${message.data}")

        val bundle = message.toIntent().extras
        // The title and body come from the notification payload, and the url comes from the
        // extras.
        if (bundle != null && message.notification != null) {
            showNotification(message.notification!!, bundle)
        }
    }

    private fun showNotification(notification: RemoteMessage.Notification, bundle: Bundle) {
        try {
            val notificationBuilder = NotificationCompat.Builder(application, packageName)

            val intent = Intent(applicationContext, SchemeActivity::class.java)
            try {
                // If the url extra is absent or cannot be parsed, the throwable is printed and the
                // intent still opens SchemeActivity without data.
                intent.setData(Uri.parse(bundle.getString("url")))
            } catch (e: Throwable) {
                e.printStackTrace()
            }


            var pendingIntentFlag = 0
            // From API 31 a PendingIntent must declare its mutability. FLAG_CANCEL_CURRENT
            // together with the fixed request code discards any earlier PendingIntent, so the
            // newest url is the one used.
            if (Build.VERSION.SDK_INT >= 31){
                pendingIntentFlag = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            } else {
                pendingIntentFlag = PendingIntent.FLAG_CANCEL_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(application,
                7722, intent, pendingIntentFlag
            )

            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)

            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O. The channel id is the package name, which
            // matches the builder's channel id, and the channel name is this message's title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        packageName,
                        notification.title,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                manager.createNotificationChannel(channel)
            }
            // The id is epoch seconds cast to Int. For example, messages at 5000 ms and 5900 ms
            // both get id 5, so the second notification replaces the first.
            manager.notify((System.currentTimeMillis() / 1000).toInt(), notificationBuilder.build())
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
