/*
 * Pairs an optional id with suggestion strings, defaulting to null and an empty list.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class SuggestionsResponse(
    val id: String? = null,
    val suggestions: List<String> = emptyList(),
)
