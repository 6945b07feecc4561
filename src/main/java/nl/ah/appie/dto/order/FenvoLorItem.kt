/*
 * Holds one product id together with its quantity.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(val productId: Long, val quantity: Int)
