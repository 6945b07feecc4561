/*
 * Checks that ZelfscanNavigator schedules its survey alarm with the store number the
 * TripRepository holds when openSurvey is called. Two calls with different stores leave the second
 * store on the next scheduled alarm.
 */
package data

import android.app.Activity
import android.app.AlarmManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handscanner's survey alarm after a trip. */
@RunWith(RobolectricTestRunner::class)
class ZelfscanNavigatorTest {

    @Test
    fun theSurveyIsForTheStoreOfTheLastTrip() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val trips = TripRepository()
        val navigator = ZelfscanNavigator(activity, trips)
        trips.storeNumber = 1001
        // The first call schedules an alarm for store 1001.
        navigator.openSurvey()
        trips.storeNumber = 2002
        navigator.openSurvey()

        // Robolectric's shadow AlarmManager exposes the next scheduled alarm, and the shadow
        // PendingIntent exposes the intent it wraps.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // 2002 is expected, the store from the later call; 0 is only the default when the extra is
        // absent.
        assertEquals(2002, shadowOf(alarm.operation).savedIntent.getIntExtra("extra_store_number", 0))
    }
}
