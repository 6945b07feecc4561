/*
 * Holds an optional position and category label, both null when absent.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class SortingDetails(
    val position: Int? = null,
    val categoryLabel: String? = null
)
