/*
 * Pairs a list's description with its wrapped entries, while the id, counts and sync time are
 * optional.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class ListItemsResource(
    val description: String,
    val items: List<ListItemResourceWrapper>,
    val id: Long? = null,
    val itemCount: Int? = null,
    val bonusItemCount: Int? = null,
    val dateLastSyncedMillis: Long? = null,
)
