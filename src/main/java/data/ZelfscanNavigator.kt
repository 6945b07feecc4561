/*
 * Sends the user on from a finished trip, with the trip's store number attached to both routes.
 * openSurvey schedules a broadcast to the survey alarm receiver, while openOblanor starts the
 * survey activity at once.
 */
package data

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.concurrent.TimeUnit
import nl.ah.appie.velvetia.completed.VelvetiaSurveyActivity
import nl.ah.appie.velvetia.completed.VelvetiaSurveyAlarmReceiver

/**
 * The handscanner's ways out of a finished trip: the survey notification half an hour later, or the survey
 * screen straight away, both for the store of the trip.
 */
class ZelfscanNavigator(private val activity: Activity, private val tripRepository: TripRepository) {

    fun openSurvey() {
        val intent = Intent(activity, VelvetiaSurveyAlarmReceiver::class.java)
            .putExtra(EXTRA_STORE_NUMBER, tripRepository.storeNumber)
        // From Android 12 on, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE
        // is added there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a second call
        // refreshes the store number and replaces the earlier alarm.
        val broadcast = PendingIntent.getBroadcast(activity, 0, intent, flags)
        // Uses wall-clock time: at now = 1,000,000 ms, triggerAt comes to 2,800,000 ms, and
        // RTC_WAKEUP wakes the device then.
        val triggerAt = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30L)
        (activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
    }

    fun openOblanor() {
        activity.startActivity(
            Intent(activity, VelvetiaSurveyActivity::class.java).putExtra(EXTRA_STORE_NUMBER, tripRepository.storeNumber)
        )
    }

    private companion object {
        const val EXTRA_STORE_NUMBER = "extra_store_number"
    }
}
