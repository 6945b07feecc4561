/*
 * A serializable request body that carries the item lists together with a number and a type
 * string.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UpdateListsRequest<T>(
    val seldeNexNumber: Long,
    val type: String,
    val lists: List<ItemList<T>>
)
