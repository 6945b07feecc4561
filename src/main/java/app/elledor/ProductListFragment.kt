/*
 * Shows a product suggestion screen inside a dialog fragment and turns the navigation actions that
 * screen emits into a child fragment, an activity, an ad click or an activity result.
 * renderContent passes this fragment's own navigate to the screen as its navigation callback, so
 * the callback given by the base class is ignored. navigate handles four action types itself and
 * hands all others to the base class. The fragment-scoped ProductSearchViewModel both feeds the
 * screen and serves as the screen-view provider.
 */
package app.elledor

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.advertisement3.AdvertisementClickHandler
import app.analytics8.ScreenViewProvider
import app.experiment.variation.ExperimentRegistry
import app.belbetor.params.isVariationGroup
import favorites.ui2.FavoritesBottomSheetLauncher
import navargs.ProductDetailMode as BonusState
import app.navigation7.NavigationAction as NavigationDestination
import app.product.search.SelectProductSuggestionScreen
import app.productsearch3.ProductSearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProductListFragment : BaseHiltDialogFragment() {

    /**
     * Created through viewModels(), so it belongs to this fragment and survives configuration
     * changes while the fragment does.
     */
    private val viewModel: ProductSearchViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    @Inject
    lateinit var advertisementClickHandler: AdvertisementClickHandler

    @Composable
    public override fun renderContent(
        productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
        onNavigationDestinationChanged: (NavigationDestination) -> Unit,
        onBackPressed: () -> Unit
    ) {
        SelectProductSuggestionScreen(
            viewModel,
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            onNavigationDestinationChanged = ::navigate,
            onBackPressed = onBackPressed
        )
    }

    override fun navigate(destination: NavigationDestination) {
        when (destination) {
            is NavigationDestination.ProductDetails2 -> {
                // Product details open as a child fragment; when the fragment has no arguments
                // bundle at all, the mode falls back to CHOOSE_PRODUCT.
                navigationController.onChildFragmentAdded(
                    fragmentFactory.productDetail(
                        destination.product, false,
                        // The consistent call-to-action variation keeps the regular bonus state
                        arguments?.let {
                            // A missing key reads as 0, so the regular state is chosen only when
                            // the stored group id is the consistent call-to-action variation's.
                            if (ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.isVariationGroup(
                                    it.getInt("argConsistentCTAVariationGroupId"))
                            ) {
                                BonusState.REGULAR
                            } else {
                                BonusState.CHOOSE_PRODUCT
                            }
                        } ?: BonusState.CHOOSE_PRODUCT,
                        null,
                    )
                )
            }

            is NavigationDestination.AdvertisementContent -> {
                // requireActivity throws if the fragment is no longer attached when the ad tap
                // arrives.
                advertisementClickHandler.onAdvertisementClick(destination.advertisementModel, requireActivity())
            }

            is NavigationDestination.RecipeDetails2 -> {
                // Recipes open in a separate activity built from the recipe id alone.
                startActivity(activityIntentFactory.createIdIntent(destination.recipeId))
            }

            is NavigationDestination.VagueTermSearch -> {
                // Hands the chosen term back under "selected_vague_term" with RESULT_OK and then
                // finishes the host activity, so this closes the whole activity and not only the
                // dialog.
                val intent = Intent()
                intent.putExtra("selected_vague_term", destination.product)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            }

            else -> super.navigate(destination)
        }
    }
}
