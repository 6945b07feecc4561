/*
 * One message with read and urgent flags, content, period, and optional campaign tracking.
 */
package app.messages.model

data class MessageModel(
    val id: String,
    val isRead: Boolean,
    val isUrgent: Boolean,
    val content: MessageContentModel,
    val period: MessagePeriodModel,
    val campaignId: String?,
    val trackingCode: String?,
)
