/*
 * One filter with its options; type and label default to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Filter(
    val booleanFilter: Boolean,
    val options: List<Option>,
    val type: String? = null,
    val label: String? = null,
)
