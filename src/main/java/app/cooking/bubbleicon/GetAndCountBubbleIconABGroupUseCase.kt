package app.cooking.bubbleicon

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.model.BubbleCollection

class GetAndCountBubbleIconABGroupUseCase(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
) {
    /**
     * Counts a campaign visit on every call, whatever group is assigned. Only variantTwo gets
     * LOGO; no assignment or any other group falls back to PHOTO.
     */
    suspend operator fun invoke(): BubbleCollection {
        // Reads the current snapshot of assignments once rather than collecting the flow.
        val assignments = observeAssignmentsUseCase.repository.assignmentsFlow.value
        val assignment = assignments.findVariationGroupForCampaign(ExperimentRegistry.BubblePriceFavoriteIcon)
        countCampaignVisitUseCase(ExperimentRegistry.BubblePriceFavoriteIcon)
        return if(assignment?.id == ExperimentRegistry.BubblePriceFavoriteIcon.variantTwo.id) {
            BubbleCollection.LOGO
        } else BubbleCollection.PHOTO
    }
}
