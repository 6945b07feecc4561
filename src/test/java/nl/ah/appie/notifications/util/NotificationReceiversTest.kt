/*
 * Calls the notification action receiver and the dismiss receiver directly with hand-built intents
 * on the application context. The first test checks that a one-shot action cancels only the
 * notification named by both its tag and its id. The second test checks that the dismiss
 * receiver's tracker is the instance the app component provides.
 */
package nl.ah.appie.notifications.util

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification receivers as the manifest registers them, on the app's component. */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiversTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun oneShotActionCancelsItsNotification() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A small icon is set because the notification needs one to be posted; the same
        // notification is posted twice.
        val notification = NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        manager.notify("promo", 7, notification)
        // Both notifications share the "promo" tag and differ only by id, so the receiver must
        // match on the id as well.
        manager.notify("promo", 8, notification)

        NotificationActionReceiver().onReceive(app, Intent().putExtra("action_name", "open")
            .putExtra("is_one_shot_action", true).putExtra("notification_tag", "promo").putExtra("notification_id", 7))

        // Id 7 is cancelled while id 8 stays, so the cancel targets the tag and id pair from the
        // intent.
        assertNull(shadowOf(manager).getNotification("promo", 7))
        assertNotNull(shadowOf(manager).getNotification("promo", 8))
    }

    @Test
    fun dismissIsTrackedWithTheAppsTracker() {
        // The receiver is constructed directly rather than by the system, so its tracker can only
        // come from what onReceive does.
        val receiver = NotificationDismissReceiver()
        receiver.onReceive(app, Intent().putExtra("message_id", "m1").putExtra("message_type", "promo"))

        val component = (app as AppieApplication).generatedComponent() as AppComponent
        // assertSame needs the provider to hand back the same instance as the one the receiver
        // got.
        assertSame(component.analyticsTrackerProvider.get(), receiver.eventTracker)
    }
}
