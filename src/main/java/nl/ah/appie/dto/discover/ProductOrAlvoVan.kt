/*
 * Carries an optional AlvoVan and an optional ProductCard, each null by default.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class ProductOrAlvoVan(
    val alvoVan: AlvoVan? = null,
    val product: ProductCard? = null,
)
