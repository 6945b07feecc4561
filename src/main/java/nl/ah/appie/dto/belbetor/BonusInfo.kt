/*
 * Holds display data for a bonus offer, with every field optional: text and prices default to
 * null, while the two lists default to empty but may still be set to null.
 */
package nl.ah.appie.dto.belbetor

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
