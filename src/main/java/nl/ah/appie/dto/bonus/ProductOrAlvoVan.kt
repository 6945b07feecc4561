/*
 * Holds an AlvoVan, a BonusProductCard, both or neither, because each field defaults to null.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class ProductOrAlvoVan(
    val alvoVan: AlvoVan? = null,
    val product: BonusProductCard? = null,
)
