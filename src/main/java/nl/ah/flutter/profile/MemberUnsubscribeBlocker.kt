/*
 * Holds one unsubscribe blocker record whose fields may all be null.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class MemberUnsubscribeBlocker(
    val description: String?,
    val memberId: Int?,
    val memberships: List<String>?,
    val reason: String?,
)
