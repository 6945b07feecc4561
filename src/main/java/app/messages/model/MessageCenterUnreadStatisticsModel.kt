/*
 * Unread and urgent-unread message counts, plus a flag for the profile icon.
 */
package app.messages.model

data class MessageCenterUnreadStatisticsModel(
    val unreadMessagesAmount: Int,
    val urgentUnreadMessagesAmount: Int,
    val showProfileIcon: Boolean,
)
