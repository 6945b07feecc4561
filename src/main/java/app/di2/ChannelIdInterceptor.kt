package app.di2

import app.notification.NotificationChannelType
import com.batch.android.BatchNotificationChannelsManager.NotificationChannelIdInterceptor
import com.batch.android.BatchPushPayload

/**
 * Sends Batch pushes to the digital saving campaigns channel when the payload asks for it,
 * and to the bonus channel otherwise.
 */
class ChannelIdInterceptor : NotificationChannelIdInterceptor {

    /**
     * Ignores the channel Batch deducted; only the digital saving campaigns channel is passed
     * through, and any other value, including a missing one, ends on the bonus channel.
     */
    override fun getChannelId(payload: BatchPushPayload, deductedChannelId: String): String {
        // A missing "channelId" key gives null, which falls to the else branch.
        val payloadChannelId = payload.pushBundle.getString("channelId")

        return when (payloadChannelId) {
            NotificationChannelType.DIGITAL_SAVING_CAMPAIGNS_CHANNEL.channelId -> NotificationChannelType.DIGITAL_SAVING_CAMPAIGNS_CHANNEL.channelId
            else -> NotificationChannelType.BONUS_CHANNEL.channelId
        }
    }
}
