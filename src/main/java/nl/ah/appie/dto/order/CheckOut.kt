/*
 * Bundles five checkout product lists, each defaulting to empty, so a list left out at
 * construction is empty rather than null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class CheckOut(
    val kassaKoopjes: List<KassaKoopje> = listOf(),
    val missingBonus: List<MissingBonus> = listOf(),
    val nonDeliverables: List<NonDeliverable> = listOf(),
    val samples: List<Sample> = listOf(),
    val recommendations: List<RecommendedProduct> = listOf()
)
