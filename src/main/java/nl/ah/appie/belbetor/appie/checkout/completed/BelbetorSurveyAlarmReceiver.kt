/*
 * Answers a broadcast by posting a notification whose tap opens BelbetorSurveyActivity, copying
 * the store number from the incoming intent. On Android O and newer it first registers the
 * notification_channel_surveys channel that the notification is built for.
 */
package nl.ah.appie.belbetor.appie.checkout.completed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import n2.A_2
import n2.o_2
import n2.t_2
import o2.d_2

class BelbetorSurveyAlarmReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // Unless d_2.a reports PERMISSION_GRANTED for POST_NOTIFICATIONS, the broadcast is ignored and
    // nothing is posted.
    if (
      d_2.a(
        context,
        Manifest.permission.POST_NOTIFICATIONS,
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      val notificationManager = A_2(context)

      if (VERSION.SDK_INT >= VERSION_CODES.O) {
        val name = context.getString(2131953501)
        val description = context.getString(2131953502)
        // The channel id must match the id given to o_2 below; NotificationChannel exists only
        // from API 26, hence the version check.
        val channel =
          NotificationChannel("notification_channel_surveys", name, NotificationManager.IMPORTANCE_MAX)
        channel.description = description

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
          t_2.b(notificationManager.b, channel)
        }
      }

      val surveyIntent =
        Intent(context, BelbetorSurveyActivity::class.java).apply {
          // NEW_TASK is required to start an activity from a non-activity context such as a
          // receiver; CLEAR_TASK clears the task the activity is started in.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          putExtra("extra_store_number", intent.getIntExtra("extra_store_number", 0))
        }

      // With the fixed request code 0 and FLAG_UPDATE_CURRENT, a later alarm overwrites the store
      // number extra in the existing PendingIntent; FLAG_IMMUTABLE is required from Android S.
      val pendingIntent =
        PendingIntent.getActivity(
          context,
          0,
          surveyIntent,
          if (VERSION.SDK_INT >= VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
        )

      val builder =
        o_2(context, "notification_channel_surveys").apply {
          w.icon = 2131232216
          this.e = o_2.b(context.getString(2131954677))
          this.f = o_2.b(context.getString(2131954676))
          this.j = 0
          this.g = pendingIntent
          c(0b00000000000000000000000000010000, true)
        }

      val n = builder.a()

      notificationManager.b(null, 1, n)
    }
  }
}
