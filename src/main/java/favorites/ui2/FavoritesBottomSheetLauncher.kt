package favorites.ui2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.models.FavoritesResult
import app.models.FavoritesResultListener
import tabs.FragmentFactory

class FavoritesBottomSheetLauncher(
    private val favoritesSheetFactory: FragmentFactory,
    private val fragmentManager: FragmentManager,
) {
    fun showFavoritesSheet(
        favoritesId: Long,
        viewLifecycleOwner: LifecycleOwner,
        onResult: (FavoritesResult) -> Unit,
    ) {
        // The favorites id is passed on as productId, and add-to-cart is always turned off.
        val sheet = favoritesSheetFactory.createLordaZaSheet(
            productId = favoritesId,
            withAddToCart = false,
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
}
