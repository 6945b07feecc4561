/*
 * An entry in an order list; every field is nullable and defaults to null, so callers must handle
 * any of them being absent.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class Item(
    val description: String? = null,
    val originCode: String? = null,
    val position: Int? = null,
    val product: ProductCard? = null,
    val productId: Long? = null,
    val quantity: Int? = null,
    val sourceId: Long? = null,
    val strikedThrough: Boolean? = null
)
