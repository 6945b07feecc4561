/*
 * Gson-serializable payload carrying only a member id, defaulting to zero.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class MemberWithIdOnly (
    val memberId: Long = 0
)
