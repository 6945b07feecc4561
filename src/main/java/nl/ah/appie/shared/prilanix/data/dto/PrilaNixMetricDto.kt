/*
 * Maps a metric's JSON ID and Name; a missing ID decodes as 0.
 */
package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrilaNixMetricDto(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val name: String,
)
