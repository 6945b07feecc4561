/*
 * Posts the survey notification when its broadcast arrives. On Android O and later it first makes
 * sure the surveys channel exists, then builds a notification whose tap opens
 * BelbetorSurveyActivity in a fresh task with the store number carried over.
 */
package nl.ah.appie.belbetor.completed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.eldevex.albertheijn.R

class BelbetorSurveyAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = NotificationManagerCompat.from(context)
        // Channels exist only from Android O; creating one again with an existing id keeps a
        // single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notice_channel_name)
            val description = context.getString(R.string.notice_channel_description)
            // The channel id is the one given to the builder below.
            val mChannel = NotificationChannel("notification_channel_surveys", name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = description
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        val myIntent = Intent(context, BelbetorSurveyActivity::class.java)
        // A new task is needed to start an activity from a receiver; clearing it leaves the survey
        // as the only screen in that task.
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        myIntent.putExtra("extra_store_number",
            intent.getIntExtra("extra_store_number", 0))
        // sdk level 31 requires PendingIntent.FLAG_IMMUTABLE
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 0 with the update flag refreshes an existing PendingIntent, so a newer store
        // number reaches it.
        val pendingIntent = PendingIntent.getActivity(context, 0, myIntent, flags)
        val mBuilder = NotificationCompat.Builder(context, "notification_channel_surveys")
            .setSmallIcon(R.drawable.ic_stat_ah)
            .setContentTitle(context.getString(R.string.belbetor_survey_title))
            .setContentText(context.getString(R.string.belbetor_survey_description))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // The fixed id 1 means a newer survey notification replaces one still shown, and auto
        // cancel removes it once tapped.
        notificationManager.notify(1, mBuilder.build())
    }
}
