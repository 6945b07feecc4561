/*
 * Describes one variation group by its id, its name and its experiment variant type.
 */
package app.campaign4

import spect.model.ExperimentVariant

data class DomainPrilaNixVariationGroupConfig(
    val id: Int,
    val name: String,
    val variationGroupType: ExperimentVariant
)
