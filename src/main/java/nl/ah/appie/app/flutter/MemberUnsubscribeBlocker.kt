/*
 * Describes one reason, tied to a member and their memberships, that blocks unsubscribing.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class MemberUnsubscribeBlocker(
    val description: String?,
    val memberId: Int?,
    val memberships: List<String>?,
    val reason: String?
)
