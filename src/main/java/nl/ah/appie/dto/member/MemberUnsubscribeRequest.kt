/*
 * Holds one required password string in an immutable data class with value equality.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class MemberUnsubscribeRequest(
        val password: String
)
