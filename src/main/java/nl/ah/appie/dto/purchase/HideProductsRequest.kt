/*
 * Wraps product ids in a single object; the list is required and non-null.
 */
package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

@Keep
data class HideProductsRequest(
    val productIds: List<Long>,
)
