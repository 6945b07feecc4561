package taxonomy

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewProvider
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.navigation7.NavigationAction
import app.productscreen.ProductFilterScreen
import app.search2.TaxonomyProductListDeeplinkData
import app.web.WebPage
import favorites.ui2.FavoritesBottomSheetLauncher
import web.WebActivityLauncher

/**
 * A product shelf's product list: the route taxonomyProductList (tabs.FragmentFactory makes it with the
 * shelf's filter, sort option and title as arguments; a shelf tap on the sub-taxonomy screen, a deep
 * link) shows [ProductFilterScreen] over [TaxonomyProductListViewModel].
 */
class TaxonomyProductListFragment : TaxonomyProductListBase() {

    private val viewModel: TaxonomyProductListViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Composable
    override fun renderContent(
        favoritesBottomSheetLauncher: FavoritesBottomSheetLauncher,
        onNavigate: (NavigationAction) -> Unit,
        onDismiss: () -> Unit,
    ) {
        ProductFilterScreen(viewModel, favoritesBottomSheetLauncher, ::navigate, onDismiss) {
            // The Nix18 banner opens the Nix18 page.
            startActivity(WebActivityLauncher.Factory.forRegistration(requireContext(), WebPage.NIX_18).createIntent())
        }
    }

    override fun navigate(destination: NavigationAction) {
        if (destination is NavigationAction.TaxonomyItem) {
            // A sub-shelf chip opens that shelf's list, its taxonomy as the list's filter.
            navigationController.onChildFragmentAdded(
                fragmentFactory.taxonomyProductList(
                    TaxonomyProductListDeeplinkData(mapOf("taxonomy" to listOf(destination.taxonomyId.toString())), null, destination.subTaxonomyName)
                )
            )
        } else {
            super.navigate(destination)
        }
    }
}
