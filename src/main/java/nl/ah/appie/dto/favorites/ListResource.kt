/*
 * Summarises a favorites list, and productImages is a list of image lists that is empty by
 * default.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class ListResource(
    val bonusItemCount: Int? = null,
    val description: String? = null,
    val id: Long? = null,
    val itemCount: Int? = null,
    val productImages: List<List<Image>> = emptyList(),
)
