/*
 * Fields shared by every list-entry update; being sealed, it can only be implemented within its
 * own package and module.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed interface UpdateListItem {

    val crossedOff: Boolean
    val quantity: Int
}
