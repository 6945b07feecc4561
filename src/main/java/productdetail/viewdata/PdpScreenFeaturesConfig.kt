/*
 * Bundles a Dutch-region flag, a set of experiment variation groups and a list of feature flags
 * into one value.
 */
package productdetail.viewdata

import app.experiment.variation.VariationGroupDefinition
import app.featureflags.FeatureFlag

data class PdpScreenFeaturesConfig(
    val isDutchRegion: Boolean,
    val variationGroups: Set<VariationGroupDefinition>,
    val featureFlags: List<FeatureFlag>
)
