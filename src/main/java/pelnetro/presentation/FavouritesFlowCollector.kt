/*
 * Maps each favorites emission to a navigation destination and forwards it to the view model. An
 * AlmeTia state carries its product into the destination, and Empty maps to a login destination.
 */
package pelnetro.presentation

import app.favorites3.FavoriteState
import app.ui.destinations.Destination
import kotlinx.coroutines.flow.map

internal class FavouritesFlowCollector(private val viewModel: PelneTroViewModel) {
    suspend operator fun invoke() {
        // collect suspends while the flow is active, so invoke returns only when the favorites
        // flow completes.
        viewModel.swipeToFavoriteBonusDelegate.favorites
            .map { state: FavoriteState ->
                when (state) {
                    is FavoriteState.AlmeTia -> Destination.AlmeTia(
                        state.product
                    )

                    is FavoriteState.Empty -> Destination.LoginDestination()
                }
            }
            .collect { viewModel.sendNavigationDestination(it) }
    }
}
