/*
 * Groups UnsubscribeBlocker entries in a required list, with an integer count stored separately
 * from that list.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class UnsubscribeBlockers(
        val count: Int,
        val unsubscribeBlockers: List<UnsubscribeBlocker>
)
