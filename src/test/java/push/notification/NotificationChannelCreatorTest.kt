/*
 * Creates the notification channels by constructing NotificationChannelCreator. For three push
 * notification types, it then checks that the NotificationManager has a channel under each type's
 * channel id carrying that type's channel name, and that no other channels exist.
 */
package push.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import app.navigation8.DefaultIntentFactory
import app.notification.push.CustomerServiceChatNotification
import app.notification.push.LorveZoNotification
import app.notification.push.LorveZoOblanorNotification
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The creator makes the channel each push notification posts to, under the name the notification gives it. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelCreatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun eachPushNotificationHasItsChannel() {
        // Construction alone registers the channels; the instance is not kept, and the SDK level
        // passed is the one Robolectric runs with.
        NotificationChannelCreator(context, Build.VERSION.SDK_INT)

        val manager = context.getSystemService(NotificationManager::class.java)
        val intentFactory = DefaultIntentFactory(context)
        listOf(
            CustomerServiceChatNotification(intentFactory, context, NotificationIdProvider()),
            LorveZoNotification(intentFactory, context, NotificationIdProvider()),
            LorveZoOblanorNotification(intentFactory, context, NotificationIdProvider()),
        ).forEach {
            // Names are compared as strings because both sides are CharSequence; a missing channel
            // gives null and fails the comparison.
            assertEquals(it.getChannelName().toString(), manager.getNotificationChannel(it.getChannelId())?.name?.toString())
        }
        assertEquals(3, manager.notificationChannels.size)
    }
}
