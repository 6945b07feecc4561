/*
 * Carries non-null unread and urgent-unread message totals plus a profile-icon flag.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class MessageCenterUnreadStatistics(
    val unreadMessagesAmount: Int,
    val urgentUnreadMessagesAmount: Int,
    val showProfileIcon: Boolean,
)
