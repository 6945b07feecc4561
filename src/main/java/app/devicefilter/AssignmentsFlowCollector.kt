package app.devicefilter

import app.experiment.variation.ExperimentRegistry
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.data.model.AssignmentModel
import app.devicefilter.PrilaNixRepositoryImpl.Companion.toVariationGroup

public class AssignmentsFlowCollector(
    private val collector: FlowCollector<Assignment>,
    private val repository: PrilaNixRepositoryImpl,
) : FlowCollector<AssignmentModel> {
  override suspend fun emit(value: AssignmentModel) {
    collector.emit(repository.toAssignment(value))
  }
}

/**
 * The config of an assignment: the newly started campaigns, the current ones of the winning map and
 * the locally overridden ones. The repository derives its config with it on each read.
 */
internal fun PrilaNixRepositoryImpl.toAssignment(updatedModel: AssignmentModel): Assignment {
    val repository = this

    // Overrides are read once per emitted model, so a change applies from the next emission.
    val localOverrides = repository.timeTravelOverrides.getFlagSet()

    val currentExperiments = repository.buildCampaignMap(updatedModel)

    // Campaigns that are already current or overridden locally are not included.
    val newlyStartedExperiments = updatedModel.campaigns.asSequence().mapNotNull { campaign ->
      if (campaign.id !in currentExperiments && campaign.id !in localOverrides) {
        // A campaign with no registry entry skips the device check and still starts.
        val permission = ExperimentRegistry.experiments.firstOrNull { it.id == campaign.id }

        if (permission != null) {
          // The campaign is device targeted.
          val platform = permission.platform
          // The device isn't supported, campaign shouldn't start.
          if (platform != null && !platform.toBoolean2(repository.isTabletDeviceInfoProvider.isTablet())) {
            return@mapNotNull null
          }
        }

        // The sequence is lazy: these lookups and device checks run only when the result is
        // materialized into a set below.
        campaign.toVariationGroup
      } else {
        null
      }
    }

    // Campaigns that are already current are kept without any device check.
    val currentBucketing = currentExperiments.values.mapNotNull { it.toVariationGroup }

    // Include any newly started experiments.
    val bucketing = newlyStartedExperiments + currentBucketing

    // Locally overridden variation group ids, keyed by campaign id.
    val localVariationGroups = localOverrides.toMutableMap()

    val overriddenAssignments = localVariationGroups.mapNotNull { (campaignId, variationGroupId) ->
      val variationGroup = updatedModel.campaigns.firstOrNull { it.id == campaignId }?.variationGroup

      val permission = ExperimentRegistry.experiments.firstOrNull { it.id == campaignId }
          ?: return@mapNotNull null
      val definition = permission.variations.find { it.id == variationGroupId } ?: return@mapNotNull null

      VariationGroup(
          Campaign(permission.id, permission.description, null),
          definition.name,
          definition.id,
          definition.isControlGroup,
          variationGroup?.isCounted ?: false,
          variationGroup?.liveVariables
      )
    }

    // The set drops duplicate variation groups. Newly started and current groups cannot share a
    // campaign, because current ids are excluded above.
    return Assignment((bucketing + overriddenAssignments).toList().toSet().toList())
}
