/*
 * Same required fields as LoyaltyCard; @Keep stops code shrinkers from removing or renaming them.
 */
package nl.ah.appie.dto.member

import androidx.annotation.Keep

@Keep
data class LoyaltyCardCommand (
    val id: String,
    val type: String
)
