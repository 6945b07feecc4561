/*
 * A labelled receipt line with its amount as a string and an optional quantity.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class SubTotal(
    override val type: String,
    val text: String,
    val amount: String,
    val quantity: String? = null,
) : ReceiptUiItem
