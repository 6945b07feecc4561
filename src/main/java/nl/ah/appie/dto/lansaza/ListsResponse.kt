/*
 * Holds the lists in a serialized response, where T is the item type of each list.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ListsResponse<T>(val lists: List<ItemList<T>>)
