/*
 * Groups blocker records with a count the code never checks against the list.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class MemberUnsubscribeBlockers(
    val count: Int?,
    val unsubscribeBlockers: List<MemberUnsubscribeBlocker>?,
)
