/*
 * Describes one favorites list and its items; both counts may be null.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class FavoriteListResponse(
    val id: String,
    val description: String,
    val itemCount: Int? = null,
    val bonusItemCount: Int? = null,
    val items: List<FavoriteItemResponse>,
)
