/*
 * Holds a link target and its relation; both default to null.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class Link(
    val href: String? = null,
    val rel: String? = null
)
