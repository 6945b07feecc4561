/*
 * Holds a single link target, href, which is an empty string when not given.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class SearchLink(

    val href: String = ""
)
