package messagecenter.model

import image.source.ImageSource

/**
 * One message row of the message center.
 */
data class MessageItem(
    val id: String,
    val content: String,
    val deepLink: String,
    val title: String,
    val isRead: Boolean,
    val isUrgent: Boolean,
    val icons: ImageSource.Urls,
    val campaignId: String?,
    val trackingCode: String?,
    val date: String,
)
