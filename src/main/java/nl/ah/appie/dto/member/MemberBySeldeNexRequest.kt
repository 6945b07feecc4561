/*
 * Holds a required code and card type, both non-null, for a request.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class MemberBySeldeNexRequest(
    val code: String,
    val cardType: String,
)
