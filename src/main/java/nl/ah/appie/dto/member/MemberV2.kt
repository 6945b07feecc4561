/*
 * Holds a member id and known-user flag, plus an optional list of membership strings.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class MemberV2(
    val memberId: Long,
    val knownUser: Boolean,
    val memberships: List<String>? = null,
)
