/*
 * Mirrors CheckOut but adds nonChosen and a nullable premiumInfoBlock, and names its
 * recommendations recommendedProducts; lists still default to empty.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class CheckOutV1(
    val kassaKoopjes: List<KassaKoopje> = listOf(),
    val missingBonus: List<MissingBonus> = listOf(),
    val nonChosen: List<NonChosen> = listOf(),
    val nonDeliverables: List<NonDeliverable> = listOf(),
    val premiumInfoBlock: PremiumInfoBlock? = null,
    val recommendedProducts: List<RecommendedProduct> = listOf(),
    val samples: List<Sample> = listOf()
)
