package app.notification

/**
 * The app's push notification channels (written from its callers: Batch's channel interceptor, the
 * remote-config start task, and the region's channels, GetRegionNotificationChannelsUseCase's
 * `CommunicationChannel`). The tree names no channel ids: each is its constant's name in lower case.
 */
enum class NotificationChannelType(val channelId: String) {
    BONUS_CHANNEL("bonus_channel"),
    DIGITAL_SAVING_CAMPAIGNS_CHANNEL("digital_saving_campaigns_channel");

    /** Whether Belgium goes without this channel: the tree names no channel it lacks. */
    fun isExcluded(): Boolean = false

    companion object {
        fun all(): List<NotificationChannelType> = entries
    }
}
