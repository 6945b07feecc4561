/*
 * Groups the checkout notice lists, each defaulting to empty so a key missing from the payload
 * yields an empty list.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class CheckOutV8(
    val kassaKoopjes: List<KassaKoopje> = emptyList(),
    val missingBonus: List<MissingBonus> = emptyList(),
    val nonChosen: List<NonChosen> = emptyList(),
    val nonDeliverables: List<NonDeliverable> = emptyList(),
    val samples: List<Sample> = emptyList()
)
