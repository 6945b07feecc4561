package survey

import android.app.AlarmManager
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.concurrent.TimeUnit
import nl.ah.appie.belbetor.completed.BelbetorSurveyAlarmReceiver

/**
 * Offers the self-scan survey: half an hour after the trip a notification (BelbetorSurveyAlarmReceiver) opens the
 * survey for the store of the trip.
 */
class SurveyHelper(private val activity: Activity) {

    fun scheduleSurvey(storeNumber: Int) {
        val intent = Intent(activity, BelbetorSurveyAlarmReceiver::class.java)
            .putExtra("extra_store_number", storeNumber)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val broadcast = PendingIntent.getBroadcast(activity, 0, intent, flags)
        val triggerAt = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30L)
        (activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
    }
}
