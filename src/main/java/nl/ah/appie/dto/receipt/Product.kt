/*
 * Receipt product line; every field except type is an optional string, so quantities and prices
 * stay unparsed text.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class Product(
    override val type: String,
    val quantity: String? = null,
    val description: String? = null,
    val price: String? = null,
    val amount: String? = null,
    val indicator: String? = null
): ReceiptUiItem
