/*
 * Collects the favorite store view model's event flow and, for each ChangeFavoriteStore event,
 * adds a fragment made by createFragment(false) through the navigation controller.
 */
package app.belbetor.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.store.presentation.model.NavigationDestination

// Forwards the view model's navigation events to the favorite store fragment.
class ObserveViewModelCollector(
	private val fragment: FavoriteStoreFragment,
)
{
	
	/**
	 * This suspends for as long as the flow keeps emitting, so call it from a lifecycle-bound
	 * coroutine.
	 */
	suspend fun collect() {
		fragment.viewModel.eventFlow.collect(NavigationCollector(fragment))
	}
	
	class NavigationCollector(
		private val fragment: FavoriteStoreFragment,
	) : FlowCollector<NavigationDestination>
	{
		
		override suspend fun emit(value: NavigationDestination) {
			when (value) {
				is NavigationDestination.ChangeFavoriteStore ->
					fragment.navigationController.onChildFragmentAdded(
						fragment.fragmentFactory.createFragment(false)
					)
			}
		}
	}
}
