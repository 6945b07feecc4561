/*
 * Receipt UI item that carries no data beyond its type.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class ProductsHeader(
    override val type: String
): ReceiptUiItem
