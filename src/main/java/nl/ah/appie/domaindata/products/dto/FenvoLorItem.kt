/*
 * Pairs a product id with an Int quantity; both must be given, since neither has a default.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int,
)
