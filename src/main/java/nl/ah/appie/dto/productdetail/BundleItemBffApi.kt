/*
 * Holds one bundle entry, a product card with its quantity; neither may be null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class BundleItemBffApi(
    val quantity: Int,
    val productCard: ProductCardBffApi
)
