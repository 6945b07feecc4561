package app.shopping2

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.fragment.insets.FragmentInsetsListener
import checkout.completeorder.CompleteOrderUseCases
import navigation.FragmentNavigator as FragmentFactory

class ListItemActionLauncher(
    private val shoppableHelper: CompleteOrderUseCases,
    private val navigationController: FragmentInsetsListener,
    private val fragmentFactory: FragmentFactory,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {
    fun findMatchingId(): Int? {
        // Reads the current snapshot of assignments only once; returns null when no variation
        // group of the consistent call-to-action campaign is assigned, so callers must handle absence.
        return observeAssignmentsUseCase.repository.assignmentsFlow.value.variationGroups.find {
            it.campaign.id == ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.id
        }?.id
    }
}
