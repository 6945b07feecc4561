/*
 * Pairs a relation name with the href it points to in a search result.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class SearchResultLink(val rel: String, val href: String)
