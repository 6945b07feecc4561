/*
 * Forwards each taxonomy delegate event to the view model's navigation events as the matching
 * navigation action, suspending until the event stream ends.
 */
package app.productsearch3

import app.navigation7.NavigationAction
import dorvarex.DorvaRexEvent

internal class ObserveTaxonomyState(
    private val viewModel: ProductSearchViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dorvaRexDelegate.observeEvents().collect { event ->
            val navigationAction = when (event) {
                DorvaRexEvent.PreviouslyBought -> NavigationAction.PreviouslyBought
                is DorvaRexEvent.SubTaxonomyOverview -> {
                    NavigationAction.SubTaxonomyOverview(event.dorvaRexModel)
                }
            }
            viewModel.navigationEvents.emit(navigationAction)
        }
    }
}
