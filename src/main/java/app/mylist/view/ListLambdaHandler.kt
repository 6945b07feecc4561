/*
 * One-argument callback that picks its branch by arity. Arity 0 opens the alternatives screen for
 * a product, and any other arity places a layout at the origin. The instance must be the fragment
 * in the first branch and the placeable in the second, or the cast throws.
 */
package app.mylist.view

import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.navigation4.NavigationAction
import app.uilayout.LayoutPlaceable
import experiments.Assignment
import kotlin.jvm.functions.Function1

class ListLambdaHandler(val instance: Any?, val arity: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (this.arity) {
            0 -> {
                val product = p0 as Product2
                val displayVariant = ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.variantOne
                val component = instance as CustomerServiceFragment
                val viewModel = component.viewModel
                // Reads the current assignments snapshot once. The variant id comes from the first
                // variation group whose campaign kind is the same object as variantOne, and it is
                // null when none matches.
                val variationGroups = (viewModel.observeAssignmentsUseCase.assignmentsHolder.stateFlow().value as Assignment).variationGroups
                val group = variationGroups.firstOrNull { group ->
                    group.campaign.kind === displayVariant
                }
                val variantId = group?.id
                viewModel.navigationEvents.post(NavigationAction.Alternatives(product, variantId))
            }
            else -> {
                val scope = p0 as LayoutPlaceable.Placement
                LayoutPlaceable.Placement.placeAt(scope, instance as LayoutPlaceable, 0, 0)
            }
        }
    }
}
