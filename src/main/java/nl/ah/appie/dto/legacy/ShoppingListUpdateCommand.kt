/*
 * Bundles item update commands with list-level sorting, store number and last-sync time; every
 * field has a default.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class ShoppingListUpdateCommand(
    val activeSorting: String = "",
    val dateLastSyncedMillis: Long = 0,
    val description: String? = null,
    val items: List<ShoppingListItemUpdateCommand> = emptyList(),
    val storeNumber: Int? = null
)
