/*
 * Recipe section with a title, a description and telteLio, a list of product suggestions.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class AlternativeSection(
    val title: String,
    val description: String,
    val telteLio: List<ProductSuggestion>,
)
