/*
 * Lists the ids of notification channels the user can currently receive. When notifications are
 * off app-wide, the list is empty. On Android 8.0 and later, a system-registered channel is kept
 * only if IsNotificationChannelEnabledUseCase approves it. Older versions, which have no system
 * channels, fall back to the region channel list.
 */
package app.notifications.consent

import android.app.Application
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class GetEnabledNotificationChannelsUseCase(
  private val application: Application,
  private val isNotificationChannelEnabledUseCase: IsNotificationChannelEnabledUseCase,
  private val getCurrentRegionNotificationChannelsUseCase: GetRegionNotificationChannelsUseCase
) {
  fun getChannelIds(): List<String> {
    val notificationManager = NotificationManagerCompat.from(application)
    if (!notificationManager.areNotificationsEnabled()) {
      return emptyList()
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.notificationChannels
        .filter { channel -> isNotificationChannelEnabledUseCase.isChannelEnabled(channel.id) }
        .map { it.id }
    } else {
      getCurrentRegionNotificationChannelsUseCase.getAvailableChannels()
        .map { it.channelId }
    }
  }
}
