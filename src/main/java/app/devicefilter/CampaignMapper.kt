/*
 * Builds the CampaignModel for one chosen variation of an Experiment, using the experiment's id,
 * its description as the name, and the variation's id, name and control-group flag.
 */
package app.devicefilter

import app.experiment.variation.Experiment
import nl.ah.appie.data.model.CampaignModel
import nl.ah.appie.data.model.VariationGroupModel

public fun Experiment.toCampaignModel(variationId: Int): CampaignModel {
  val variationGroupDefinition = variations.find { it.id == variationId }
  // An unknown variationId throws IllegalStateException.
  checkNotNull(variationGroupDefinition) {
    "VariationGroupDefinition with group id: $variationId does not exist"
  }

  val variationGroupModel = with(variationGroupDefinition) {
    VariationGroupModel(
        id = id,
        name = name,
        isControlGroup = isControlGroup
    )
  }

  return CampaignModel(
      id = id,
      name = description,
      variationGroup = variationGroupModel
  )
}
