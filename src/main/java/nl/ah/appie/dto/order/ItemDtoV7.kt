/*
 * Similar to Item, but quantity defaults to zero instead of null, while the remaining fields stay
 * nullable.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ItemDtoV7(
    val description: String? = null,
    val originCode: String? = null,
    val productId: Long? = null,
    val quantity: Int = 0,
    val sourceId: Long? = null,
    val storeSequence: Int? = null,
    val strikeThrough: Boolean? = null
)
