/*
 * Holds a list of ItemDtoV7 entries, empty unless one is given.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class PostItemRequestV7 (
    val items: List<ItemDtoV7> = listOf()
)
