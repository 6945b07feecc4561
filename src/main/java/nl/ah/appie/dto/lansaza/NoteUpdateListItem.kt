/*
 * A free-text list entry: the UpdateListItem case that a description identifies, with its
 * crossed-off state and quantity.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NoteUpdateListItem(
    val description: String,
    override val crossedOff: Boolean,
    override val quantity: Int,
) : UpdateListItem
