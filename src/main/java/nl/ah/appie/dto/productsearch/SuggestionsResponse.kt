/*
 * Holds a list of suggestion strings and an optional id.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class SuggestionsResponse (

    val id: String? = null,
    val suggestions: List<String> = listOf()
)
