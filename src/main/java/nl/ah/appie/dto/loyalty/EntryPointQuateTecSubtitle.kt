/*
 * Subtitle data pairing a campaign id with one integer balance.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class EntryPointQuateTecSubtitle(
    val campaignId: Long,
    val balance: Int
)
