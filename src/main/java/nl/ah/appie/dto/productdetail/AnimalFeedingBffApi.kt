/*
 * Holds optional animal-feed text statements plus lists of type and target-consumer codes.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

/**
 * Every field defaults to null, so any of them can be omitted.
 */
@Keep
data class AnimalFeedingBffApi(
    val additiveStatement: String? = null,
    val analyticalConstituentsStatement: String? = null,
    val compositionStatement: String? = null,
    val type: List<CodeWithLabelBffApi>? = null,
    val instructions: String? = null,
    val targetedConsumptionBy: List<CodeWithLabelBffApi>? = null
)
