/*
 * Wraps a list of unsubscribe blockers with a separately supplied count; either may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class MemberUnsubscribeBlockers(
    val count: Int?,
    val unsubscribeBlockers: List<MemberUnsubscribeBlocker>?
)
