/*
 * Holds a product card, an AlvoVan, both, or neither; each defaults to null.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class ProductOrAlvoVanWrapper(
  val product: ProductCard? = null,
  val alvoVan: AlvoVan? = null,
)
