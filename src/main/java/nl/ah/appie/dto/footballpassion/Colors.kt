/*
 * Groups three detail colours, each kept as a plain string.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class Colors(val detailPrimaryColor: String, val detailSecondaryColor: String, val detailTextColor: String)
