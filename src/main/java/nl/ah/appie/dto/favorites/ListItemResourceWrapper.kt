/*
 * Holds an ingredient, search-term or product entry, each nullable and null by default.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class ListItemResourceWrapper(
    val ingredient: IngredientListItemResource? = null,
    val searchTerm: SearchTermListItemResource? = null,
    val product: ProductListItemResource? = null,
)
