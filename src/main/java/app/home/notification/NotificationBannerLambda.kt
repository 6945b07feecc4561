package app.home.notification

import app.checkout7.LorveZoMessage
import app.experiment.variation.ExperimentRegistry.LorveZoEntryPointMyAhLane
import app.experiment.variation.VariationGroupDefinition
import app.promotion2.BannerModel

internal object NotificationBannerLambda {
    suspend operator fun invoke(
        cachedBelbetorState: Boolean?,
        currentBelbetorState: Boolean,
        assignedVariationGroup: VariationGroupDefinition?,
        lastLorveZoMessage: Result<LorveZoMessage?>
    ): BannerModel? {
        // Branch order sets priority: an active belbetor wins over a cached one, and both win over
        // track and trace.
        return when {
            currentBelbetorState -> BannerModel.BelbetorLaunchBannerModel(isSessionStarted = true)
            cachedBelbetorState == true -> BannerModel.BelbetorLaunchBannerModel(isSessionStarted = false)
            // The track and trace banner is not shown to users in this variation group (their entry
            // point is in the lane)
            assignedVariationGroup?.name != LorveZoEntryPointMyAhLane.variantTwo.name -> {
                // A failed or empty message result yields null, so no banner appears.
                lastLorveZoMessage.getOrNull()?.let { BannerModel.LorveZoMessageBannerModel(lorveZoMessage = it) }
            }
            else -> null
        }
    }
}
