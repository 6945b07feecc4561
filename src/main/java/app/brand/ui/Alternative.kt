package app.brand.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.brand.ProductBrandViewModel
import app.navigation7.NavigationAction
import favorites.ui2.FavoritesBottomSheetLauncher

/**
 * The brand page's navigation: while [lifecycleOwner] is started, the view model's events go to
 * [onNavigationDestinationChanged], except a product to favorize, which opens the favorites sheet.
 */
class Alternative(
    private val completion: Any?,
    private val lifecycleOwner: LifecycleOwner,
    private val onNavigationDestinationChanged: (Any?) -> Unit,
    private val viewModel: ProductBrandViewModel,
    private val productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
) {
    suspend operator fun invoke() = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect { action ->
            if (action is NavigationAction.FavorizeProduct) {
                productAddToFavoritesNavigator.showFavoritesSheet(action.product.webshopId, lifecycleOwner, viewModel::onSearchResult)
            } else {
                onNavigationDestinationChanged(action)
            }
        }
    }
}
