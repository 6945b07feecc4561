/*
 * Decodes the winning_variations array into a list of campaign and variation group pairs.
 */
package nl.ah.appie.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WinningVariationGroupConfig(
    @SerialName("winning_variations")
    val winningVariations: List<WinningVariationGroupEntry>,
)
