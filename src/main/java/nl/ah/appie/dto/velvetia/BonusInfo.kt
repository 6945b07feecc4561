/*
 * Holds display texts, prices and an image URL for a bonus offer. Prices are strings, and the list
 * fields default to empty but accept null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class BonusInfo(
    val explainText: String? = null,
    val headerText: String? = null,
    val imageUrl: String? = null,
    val offerPrice: String? = null,
    val promoLabel: String? = null,
    val promoText: List<PromoTextProperties>? = emptyList(),
    val regularPrice: String? = null,
    val subHeaderText: List<String>? = emptyList(),
    val unitText: String? = null
)
