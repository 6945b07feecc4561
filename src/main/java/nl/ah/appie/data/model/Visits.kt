/*
 * Wraps a list of Visit records under the key visits for serialization.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Visits(
    val visits: List<Visit>,
)
