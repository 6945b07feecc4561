/*
 * Turns an alarm broadcast into a local notification that opens VelvetiaSurveyActivity when
 * tapped, carrying the store number extra from the broadcast over to the activity's intent.
 */
package nl.ah.appie.velvetia.completed

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.eldevex.albertheijn.R

/**
 * Alarm receiver to send a local push for sending user to [VelvetiaSurveyActivity].
 */
public class VelvetiaSurveyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pendingIntent = Intent(context, VelvetiaSurveyActivity::class.java).run {
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // clears any existing task, so the survey opens as the root of a fresh task.
            flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
            putExtra("extra_store_number", intent.getIntExtra("extra_store_number", 0))
            // From Android 12 (S), a PendingIntent must declare its mutability; older versions get
            // no extra flag.
            val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                FLAG_IMMUTABLE
            } else {
                0
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a later alarm reuses the same
            // PendingIntent and replaces its store number extra.
            PendingIntent.getActivity(context, 0, this, immutableFlag or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val alarmNotification = NotificationCompat.Builder(context, "notification_channel_surveys").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(context.getString(R.string.velvetia_survey_notification_title))
            setContentText(context.getString(R.string.velvetia_survey_notification_subtitle))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }.build()

        // The fixed id 1 makes a new survey notification replace one that is still shown, rather
        // than adding a second one.
        NotificationManagerCompat.from(context).notify(1, alarmNotification)
    }
}
