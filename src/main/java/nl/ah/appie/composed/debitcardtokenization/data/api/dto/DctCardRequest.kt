/*
 * Request body that pairs a card alias with its push account receipts.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
internal data class DctCardRequest(
    val cardAlias: String,
    val pushAccountReceipts: List<String>
)
