/*
 * Wraps a single link target string as an immutable value.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class SearchLink (

    val href: String = ""
)
