/*
 * Delivers two survey alarms in turn, each carrying a different store number, then reads the
 * notification posted under id 1 and checks that its content intent carries the later store
 * number. The test relies on both receivers posting under that one id on the same application
 * context, so the later alarm's notification is the one found.
 */
package nl.ah.appie.belbetor.completed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The self-scan survey alarm's notification opens the survey for the store of the latest alarm. */
@RunWith(RobolectricTestRunner::class)
class BelbetorSurveyAlarmReceiverTest {

    @Test
    fun aLaterAlarmOpensTheSurveyOfItsOwnStore() {
        val context = RuntimeEnvironment.getApplication()

        BelbetorSurveyAlarmReceiver().onReceive(context, Intent().putExtra("extra_store_number", 1234))
        BelbetorSurveyAlarmReceiver().onReceive(context, Intent().putExtra("extra_store_number", 5678))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Two shadows: the notification manager's, to fetch the notification by id 1, then the
        // pending intent's, to read back the intent it was built from.
        val opened = shadowOf(shadowOf(manager).getNotification(1).contentIntent).savedIntent
        assertEquals(5678, opened.getIntExtra("extra_store_number", 0))
    }
}
