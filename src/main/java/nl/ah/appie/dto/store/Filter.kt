/*
 * Holds a filter: label, type, boolean flag and its list of Option values.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class Filter(
    val booleanFilter: Boolean = false,
    val label: String = "",
    val options: List<Option> = listOf(),
    val type: String = ""
)
