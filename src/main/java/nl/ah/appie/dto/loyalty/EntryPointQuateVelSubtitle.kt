/*
 * Subtitle data counting a campaign's total offers and its activated ones.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class EntryPointQuateVelSubtitle(
    val campaignId: Long,
    val totalOffers: Int,
    val activatedOffers: Int
)
