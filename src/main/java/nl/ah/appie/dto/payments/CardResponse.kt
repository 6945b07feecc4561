/*
 * A card token returned with an optional display hint and any image assets.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class CardResponse(
    val assets: List<CardAsset> = emptyList(),
    val displayHint: String? = null,
    val token: String = ""
)
