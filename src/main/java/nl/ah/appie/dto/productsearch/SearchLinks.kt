/*
 * Paging links for a result, where current is always set and first, last, next and prev may be
 * null.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class SearchLinks (
    val current: SearchLink = SearchLink(),
    val first: SearchLink? = null,
    val last: SearchLink? = null,
    val next: SearchLink? = null,
    val prev: SearchLink? = null
)
