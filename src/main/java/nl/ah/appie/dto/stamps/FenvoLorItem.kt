/*
 * Holds one product id and its quantity as a kept data record.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int
)
