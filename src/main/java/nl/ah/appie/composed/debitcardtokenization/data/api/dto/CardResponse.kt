/*
 * Card response with a token. The display hint and asset list default to null.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class CardResponse(
    val token: String,
    val displayHint: String? = null,
    val assets: List<CardAsset>? = null,
)
