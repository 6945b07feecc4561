/*
 * Carries a ProductCard, an AlvoVan, or neither; both default to null.
 */
package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep

@Keep
data class ProductOrAlvoVanWrapper(
    val product: ProductCard? = null,
    val alvoVan: AlvoVan? = null
)
