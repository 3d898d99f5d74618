/*
 * Starts GnovelFirebaseMessagingService with intents shaped as the messaging library delivers
 * them, then checks what the app does with each. A message carrying a title, a body and a url
 * extra must post one notification whose tap goes through SchemeActivity to the book detail for
 * the id in that url. A new token must reach the server, where it is listed under this device's
 * machine id.
 */
package com.belrivel.pxreader.push.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import cn.qmin.novel.AppLauncher
import com.belrivel.pxreader.scheme.SchemeActivity
import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity
import com.brisafen.support.utils.MachineManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppApiRoutes

/** Push messages and tokens as the messaging service hands them to the app. */
@RunWith(RobolectricTestRunner::class)
class GnovelFirebaseMessagingServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppLauncher.useStandInServer(app)
    }

    @Test
    fun aMessageWithAUrlShowsANotificationWhoseTapOpensTheLink() {
        // The title and body travel under RemoteMessage's keys; url is a plain data extra carrying
        // the link to open.
        val message = Intent().putExtra(RemoteMessage.KEY_TITLE, "New chapter")
            .putExtra(RemoteMessage.KEY_BODY, "Starlane Drifters goes on").putExtra("url", "hyyd://detail?id=2")
        Robolectric.buildService(GnovelFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        // single() fails if the service posted no notification or more than one.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("New chapter", shadowOf(shown).contentTitle)
        // Sending the content intent starts the activity it wraps, which the application shadow
        // queues like any other start.
        shown.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(SchemeActivity::class.java.name, tapped.component!!.className)
        Robolectric.buildActivity(SchemeActivity::class.java, tapped).setup()
        // SchemeActivity gets time to handle the link and start the detail screen, checked by
        // class and by its book id extra, "2", the link's id parameter.
        AppLauncher.run(1200)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("2", detail.getStringExtra(BookDetailActivity.EXTRA_KEY_BOOK_ID))
    }

    @Test
    fun aNewTokenIsBoundOnTheServer() {
        // The token the messaging library reports is set to match the one delivered, and set back
        // to null in finally so later tests get none.
        FirebaseMessaging.setStandInToken("token-2")
        try {
            val newToken = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-2")
            Robolectric.buildService(GnovelFirebaseMessagingService::class.java, newToken).create().startCommand(0, 1)
            val machine = MachineManager.instance().getMachine(app)
            // Up to 50 rounds of 100 ms, each skipped once the server lists token-2 for this
            // machine.
            for (i in 0 until 50) if ("token-2" !in AppApiRoutes.pushTokens(machine)) AppLauncher.run(100)
            assertTrue("token-2" in AppApiRoutes.pushTokens(machine))
        } finally {
            FirebaseMessaging.setStandInToken(null)
        }
    }
}
