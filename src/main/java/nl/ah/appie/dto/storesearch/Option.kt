/*
 * Filter option whose fields are non-null, defaulting to zero, false or empty strings.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Option(
    val count: Int = 0,
    val display: Boolean = false,
    val id: String = "",
    val label: String = ""
)
