/*
 * Holds a sample product with premium, rejectable and rejected flags, all defaulted.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class Sample(
    val isPremium: Boolean = false,
    val isRejectable: Boolean = false,
    val isRejected: Boolean = false,
    val product: ProductCard = ProductCard()
)
