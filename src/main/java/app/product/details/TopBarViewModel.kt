/*
 * Exposes the top bar view state as a StateFlow, takes navigation events and shows a dialog for a
 * favorites result, which may be null.
 */
package app.product.details

import app.models.FavoritesResult
import app.topbar.ProductDetailsTopBarViewData
import kotlinx.coroutines.flow.StateFlow
import ui.event.NavigationEvent

interface TopBarViewModel {
    fun viewState(): StateFlow<ProductDetailsTopBarViewData>

    fun onAction(event: NavigationEvent)

    fun showDialog(result: FavoritesResult?)
}
