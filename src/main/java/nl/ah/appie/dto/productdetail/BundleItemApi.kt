/*
 * Pairs a required quantity with its product card; neither field has a default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class BundleItemApi(
    val quantity: Int,
    val productCard: ProductCard
)
