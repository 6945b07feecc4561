/*
 * Card keyed by id and type, both required non-null strings with no defaults.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class LoyaltyCard (
    val id: String,
    val type: String
)
