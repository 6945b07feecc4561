/*
 * Shows the product filter screen for a taxonomy and routes its navigation events. renderContent
 * passes this class's own navigate to the screen instead of the callback it receives, so every
 * event goes through the when below, and destinations not handled there fall through to the base
 * host. Selecting a taxonomy item pushes a new instance of this same fragment with arguments, so
 * nested taxonomies stack one fragment per level.
 */
package app.fragments.hilt

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewProvider
import app.navigation7.NavigationAction as NavigationDestination
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.productscreen.ProductFilterScreen
import favorites.ui2.FavoritesBottomSheetLauncher

class ProductsNavigationFragment : HiltBaseHost(){
    private val viewModel by viewModels<TaxonomyProductListViewModel>()
    override val screenViewProvider: ScreenViewProvider get() = viewModel

    @Composable
    override fun renderContent(
        productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
        onNavigationDestinationChanged: (NavigationDestination) -> Unit,
        onBackPressed: () -> Unit
    ) {
        // The favorites launcher and back action are passed through unchanged from the caller.
        ProductFilterScreen(
            viewModel = viewModel,
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            onNavigationDestinationChanged = ::navigate,
            onBackPressed = onBackPressed
        )
    }

    override fun navigate(destination: NavigationDestination) {
        when (destination) {
            // The Nix footer starts the intent from createNotificationsIntent as a new activity.
            NavigationDestination.NixFooter -> startActivity(activityIntentFactory.createNotificationsIntent())
            is NavigationDestination.TaxonomyItem -> {
                val subTaxonomyId = destination.taxonomyId
                // Despite the variable name, the showNix argument takes destination.showNix18.
                val hasSubTaxonomy = destination.showNix18
                val subTaxonomyName = destination.subTaxonomyName
                val fragment = ProductsNavigationFragment()
                // The new fragment always gets showTaxonomyFilter true and keeps the parent
                // taxonomy name next to the sub-taxonomy id and name.
                fragment.arguments = bundleOf(
                    "subTaxonomyId" to subTaxonomyId,
                    "taxonomyName" to destination.parentTaxonomyName,
                    "subTaxonomyName" to subTaxonomyName,
                    "showNix" to hasSubTaxonomy,
                    "showTaxonomyFilter" to true,
                )
                screenNavigator.onChildFragmentAdded(fragment)
            }
            is NavigationDestination.SponsoredContentBottomSheet -> {
                // Shown in this fragment's child fragment manager under a fixed tag, so the sheet
                // is owned by this fragment.
                fragmentFactory.sponsoredContentBottomSheet(destination.model)
                    .show(childFragmentManager, "SPONSORED_BOTTOM_SHEET_FRAGMENT_TAG")
            }
            else -> super.navigate(destination)
        }
    }
}
