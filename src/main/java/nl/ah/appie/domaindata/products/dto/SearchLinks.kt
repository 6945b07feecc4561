/*
 * Groups one search's links: current always has a value, while first, last, next and prev are null
 * when absent.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class SearchLinks(
    val current: SearchLink = SearchLink(),
    val first: SearchLink? = null,
    val last: SearchLink? = null,
    val next: SearchLink? = null,
    val prev: SearchLink? = null
)
