/*
 * Pairs an optional key with a list of values, empty by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ProductDetailProperty(
    val key: String? = null,
    val values: List<String>? = emptyList()
)
