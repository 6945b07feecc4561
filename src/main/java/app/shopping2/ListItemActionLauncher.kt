package app.shopping2

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.fragment.insets.FragmentInsetsListener
import checkout.completeorder.CompleteOrderUseCases

class ListItemActionLauncher(
    private val shoppableHelper: CompleteOrderUseCases,
    private val navigationController: FragmentInsetsListener,
    private val fragmentFactory: FragmentFactory,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {
    fun findMatchingId(): Int? {
        // Reads the current snapshot of assignments only once; returns null when no variation
        // group's campaign name matches the registry's variant, so callers must handle absence.
        return observeAssignmentsUseCase.repository.observeAssignments().value.variationGroups.find {
            it.campaign.name == ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.instance.variantOne
        }?.id
    }
}
