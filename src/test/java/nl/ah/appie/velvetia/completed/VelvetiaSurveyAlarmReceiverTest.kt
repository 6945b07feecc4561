/*
 * Calls VelvetiaSurveyAlarmReceiver.onReceive directly with a store number, then reads the posted
 * notification from Robolectric's shadow NotificationManager. It unwraps the notification's
 * content PendingIntent to check which screen it opens and the extra it carries.
 */
package nl.ah.appie.velvetia.completed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The survey alarm notifies the member; the notification opens the survey screen for the alarm's store. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaSurveyAlarmReceiverTest {

    @Test
    fun theAlarmNotifiesWithTheSurveyOfItsStore() {
        val context = RuntimeEnvironment.getApplication()

        VelvetiaSurveyAlarmReceiver().onReceive(context, Intent().putExtra("extra_store_number", 1234))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looked up by id 1, so the receiver has to post under that id for this lookup to find it.
        val notification = shadowOf(manager).getNotification(1)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(VelvetiaSurveyActivity::class.java.name, opened.component!!.className)
        // The default 0 would show here if the store number were not copied into the opened
        // intent.
        assertEquals(1234, opened.getIntExtra("extra_store_number", 0))
    }
}
