/*
 * Immutable filter holding Option entries; every field is non-null, defaulting to false, empty
 * strings or no options.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Filter(
    val booleanFilter: Boolean = false,
    val label: String = "",
    val options: List<Option> = listOf(),
    val type: String = ""
)
