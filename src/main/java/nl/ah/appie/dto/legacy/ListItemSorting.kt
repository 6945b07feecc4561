/*
 * Carries an optional category id and label plus a sorting position.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class ListItemSorting(
    val categoryId: String? = null,
    val categoryLabel: String? = null,
    val position: Int? = null
)
