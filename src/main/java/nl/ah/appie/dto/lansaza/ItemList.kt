/*
 * A generic serializable wrapper that puts any list under an items field.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ItemList<T>(
    val items: List<T>,
)
