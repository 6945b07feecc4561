package favorites.ui2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.models.FavoritesResult
import app.models.FavoritesResultListener
import app.mapping3.parseWebShopItemId
import navigation.FragmentNavigator

class FavoritesBottomSheetLauncher(
    private val favoritesSheetFactory: FragmentNavigator,
    private val fragmentManager: FragmentManager,
) {
    fun showFavoritesSheet(
        favoritesId: Long,
        viewLifecycleOwner: LifecycleOwner,
        onResult: (FavoritesResult) -> Unit,
    ) {
        // The favorites id is passed on as productId; these screens are not the product page.
        val sheet = favoritesSheetFactory.createFavoriteGroupProductBottomSheet(
            productId = favoritesId,
            launchedFromPdp = false,
        )
        sheet.show(fragmentManager, null)
        // The listener is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // A new call replaces the listener set by the previous call for this key.
        fragmentManager.setFragmentResultListener(
            "favorites_bottom_sheet",
            viewLifecycleOwner,
            FavoritesResultListener(onResult, onResult),
        )
    }

    /** The sheet for a product named by its item id ("wi123" or "123"). */
    fun showFavoritesSheet(
        productId: String,
        lifecycleOwner: LifecycleOwner,
        onResult: (FavoritesResult) -> Unit,
    ) = showFavoritesSheet(productId.parseWebShopItemId(), lifecycleOwner, onResult)
}
