package app.consent.model

import androidx.annotation.StringRes
import com.eldevex.albertheijn.R

/**
 * The kinds of push notification the app posts and clears by kind. A kind with a fixed
 * [notificationId] has one notification; the others keep the ids they posted in the preferences
 * under [preferenceKey]. No caller shows a fixed id, so none has one.
 */
enum class NotificationCategory(val notificationId: Int? = null) {
    TRACK_AND_TRACE,
    TRACK_AND_TRACE_OBLANOR,
    CUSTOMER_SERVICE_CHAT;

    val preferenceKey: String
        get() = "notification_ids_$name"

    /** The category as the push notifications name it in their logs: the constant's name. */
    fun typeName(): String = name

    /**
     * The channel the category's notifications are posted to. The tree names no channel ids: as
     * for NotificationChannelType, each is the constant's name in lower case. A channel is named by
     * the title its notifications show (both track-and-trace kinds show the same one).
     */
    fun channelInfo(): ChannelInfo = when (this) {
        CUSTOMER_SERVICE_CHAT -> ChannelInfo(name.lowercase(), R.string.notification_customer_service_title)
        else -> ChannelInfo(name.lowercase(), R.string.notification_track_and_trace_oblanor_title)
    }

    /** A notification channel: its id and its name's string resource. */
    class ChannelInfo(private val id: String, @StringRes private val nameId: Int) {
        fun id(): String = id

        fun nameId(): Int = nameId
    }
}
