/*
 * Wraps a list of ProductCard entries, which is empty when none are given.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class KassakoopjesV1(
    val kassakoopjes: List<ProductCard> = emptyList(),
)
