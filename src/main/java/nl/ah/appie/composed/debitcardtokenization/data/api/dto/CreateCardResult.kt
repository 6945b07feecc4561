/*
 * Card-creation reply: a required message, plus an optional card and DCT result.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
internal data class CreateCardResult(
    val message: String,
    val card: Card? = null,
    val dct: DctResult? = null
)
