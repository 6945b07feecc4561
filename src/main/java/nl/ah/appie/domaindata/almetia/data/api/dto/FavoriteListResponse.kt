/*
 * Describes a favorite list and its entries; both count fields are nullable and default to null.
 */
package nl.ah.appie.domaindata.almetia.data.api.dto

import androidx.annotation.Keep

@Keep
data class FavoriteListResponse(
    val id: String,
    val description: String,
    val itemCount: Int? = null,
    val bonusItemCount: Int? = null,
    val items: List<FavoriteItemResponse>
)
