package app.devicefilter

import app.experiment.variation.Permission
import nl.ah.appie.data.model.CampaignModel
import nl.ah.appie.data.model.VariationGroupModel

/**
 * Throws IllegalStateException when variationId is not one of this permission's variation groups.
 */
public fun Permission.toCampaignModel(variationId: Int): CampaignModel {
  val variationGroupDefinition = variationGroup(variationId)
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
      name = name,
      variationGroup = variationGroupModel
  )
}
