/*
 * Builds notification intents from push messages inside Robolectric's application context, then
 * checks which URL and which extras each intent carries. Both notification classes share one
 * DefaultIntentFactory and each gets a fresh NotificationIdProvider. Each test calls createIntent
 * once and reads the intent's data string and its string extras.
 */
package app.notification.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.navigation8.DefaultIntentFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.message.PushMessage
import push.notification.NotificationIdProvider

/** A track-and-trace push opens its analytics link when it has one; a payload without an order id still opens the message url. */
@RunWith(RobolectricTestRunner::class)
class TrackAndTraceNotificationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Both tests share this factory; each test builds its own notification around it.
     */
    private val intentFactory = DefaultIntentFactory(context)

    @Test
    fun analyticsTypeWinsOverTheMessageUrl() {
        // The analyticsType entry differs from the message url, so the assertion can tell which of
        // the two became the intent's data.
        val message = PushMessage("TRACK", "https://example.com/url", "body", data = JSONObject().put("analyticsType", "https://example.com/at"))

        val intent = LorveZoNotification(intentFactory, context, NotificationIdProvider()).createIntent(message)

        assertEquals("https://example.com/at", intent.dataString)
        assertEquals("TRACK", intent.getStringExtra("pushType"))
    }

    @Test
    fun missingOrderIdStillOpensTheUrl() {
        // The data object is empty and carries no orderId, so the orderId extra is expected to be
        // absent.
        val message = PushMessage("OBLANOR", "https://example.com/url", "body", data = JSONObject())

        // This is the other notification class, given the same factory and context as the first
        // test.
        val intent = LorveZoOblanorNotification(intentFactory, context, NotificationIdProvider()).createIntent(message)

        assertEquals("https://example.com/url", intent.dataString)
        assertNull(intent.getStringExtra("orderId"))
    }
}
