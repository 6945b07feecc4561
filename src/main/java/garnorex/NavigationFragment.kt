/*
 * Hosts Compose content inside a fragment and routes navigation requests from that content to
 * activities or child fragments. onCreateView returns a ComposeView that applies the theme and
 * creates one favorites bottom-sheet launcher per composition. It passes renderContent a navigate
 * callback and a dismiss callback that hides the keyboard. navigate maps each destination either
 * to an intent from the injected IntentFactory or to a fragment from the injected FragmentFactory,
 * which goes to the hosting activity through navigationController. Both injected fields must be
 * set before the content composes or navigate runs, because reading an unset lateinit throws.
 */
package garnorex

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics8.ScreenViewHost
import app.fragment.insets.FragmentInsetsListener
import app.helpers.findActivity
import app.mapping3.formatWebShopItemId
import app.models.RecipeSearchArgs
import app.navigation7.NavigationAction as NavigationDestination
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.theme5.AppTheme
import favorites.ui2.FavoritesBottomSheetLauncher
import javax.inject.Inject
import bonus6.AlvoVanIdentifier
import navargs.ProductDetailMode
import java.time.LocalDate
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Subclasses supply renderContent and can override navigate to handle destinations that fall to
 * the empty else branch here.
 */
internal abstract class NavigationFragment : CardType(), ScreenViewHost {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * The activity is looked up again on every access and never stored. Access throws
     * IllegalStateException when the hosting activity does not implement FragmentInsetsListener,
     * so every branch that opens a child fragment fails on such a host.
     */
    val navigationController: FragmentInsetsListener
        get() = context.findActivity() as? FragmentInsetsListener
            ?: throw IllegalStateException("Context starting search should implement NavigationController")

    /** The hosting activity that puts the screens this one opens on top, as some subclasses name it. */
    val screenNavigator: FragmentInsetsListener
        get() = navigationController

    /**
     * Called inside the theme on each composition. onNavigate reaches this fragment's navigate,
     * and onDismiss clears focus and hides the keyboard.
     */
    @Composable
    abstract fun renderContent(
        favoritesBottomSheetLauncher: FavoritesBottomSheetLauncher,
        onNavigate: (NavigationDestination) -> Unit,
        onDismiss: () -> Unit,
    )

    /**
     * Dispatches each destination either as a new activity via the intent factory or as a child
     * fragment handed to the navigation controller. Destinations without a branch here (handled
     * by the subclasses' navigate, or by none) do nothing.
     */
    open fun navigate(destination: NavigationDestination) {
        when (destination) {
            is NavigationDestination.Login -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when this destination arrives.
                requireActivity().startActivity(activityIntentFactory.createLoginIntent())
            }

            is NavigationDestination.ChooseAlternative -> {
                requireActivity().startActivity(
                    activityIntentFactory.createChooseAlternativeIntent(
                        smartSubstitutesSearchArgs = destination.searchArgs,
                        consistentCallToActionVariationGroupId = destination.consistentCallToActionVariationGroupId,
                        source = destination.product
                    )
                )
            }

            is NavigationDestination.RecipeDetails2 -> {
                startActivity(activityIntentFactory.createIdIntent(destination.recipeId))
            }

            // A product card's pick-and-mix label (the product list view models' PickAndMix): the product's bonus group.
            is NavigationDestination.PickAndMix -> {
                // Missing bonus data is filled in. A null bonusSegmentId becomes an empty string,
                // and a null bonusStartDate becomes today's date from LocalDate.now(). The
                // remaining two arguments are passed as the literals shown.
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.alvoVan(
                        AlvoVanIdentifier(destination.product.bonusSegmentId.orEmpty(), destination.product.bonusStartDate ?: LocalDate.now(), false, ""),
                        destination.product.webshopId.formatWebShopItemId()
                    )
                )
            }

            is NavigationDestination.TelteLioBottomSheet -> {
                // The tag lookup stops a second ingredient search fragment from being added while
                // one with this tag is already in the child fragment manager. This fragment is
                // added directly as a child, not through navigationController.
                if (childFragmentManager.findFragmentByTag("specify_ingredients_fragment_tag") == null) {
                    childFragmentManager.beginTransaction()
                        .add(fragmentFactory.createIngredientSearchFragment(), "specify_ingredients_fragment_tag")
                        .commit()
                }
            }

            is NavigationDestination.ProductDetails2 -> {
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.productDetail(destination.product, false, ProductDetailMode.REGULAR, null)
                )
            }

            is NavigationDestination.ActivatePremium -> {
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.premiumOverview()
                )
            }

            is NavigationDestination.RecipeSearch -> {
                // The query fills both the analytics location name and the initial query. For
                // example, a query of "pasta" sets both fields to "pasta", along with the
                // destination's sort option.
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.recipeSearchWithArgs(
                        RecipeSearchArgs(
                            analyticsFilterLocationName = destination.query,
                            initialQuery = destination.query,
                            sortBy = destination.sortOption
                        )
                    )
                )
            }

            is NavigationDestination.RecipeSearchWithSearchBar -> {
                // Unlike RecipeSearch, only the analytics location name is set here. The other
                // RecipeSearchArgs fields keep their defaults.
                val recipeSearchArgs = RecipeSearchArgs(
                    analyticsFilterLocationName = destination.query
                )
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.recipeSearchWithArgs(recipeSearchArgs)
                )
            }

            is NavigationDestination.MyList2 -> {
                startActivity(activityIntentFactory.createContactIntent())
            }

            is NavigationDestination.PreviouslyBought -> this.navigationController.onChildFragmentAdded(
                fragmentFactory.previouslyBought(null)
            )

            is NavigationDestination.SubTaxonomyOverview -> {
                val taxonomy = destination.dorvaRexModel
                this.navigationController.onChildFragmentAdded(
                    fragmentFactory.taxonomyOverview(taxonomy.id, taxonomy.title)
                )
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Returns a ComposeView instead of an inflated layout. With DisposeOnDetachedFromWindow,
        // the composition is disposed whenever the view is detached from its window.
        return ComposeView(requireContext()).apply {
            // Boolean view tag stored under a resource id
            setTag(2131362198, true)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                // The window size class is computed from this ComposeView and passed to the theme
                // as its settings.
                val settings = rememberWindowSizeClass(this)
                AppThemeFromSettings(settings) {
                    // remember keeps the same launcher across recompositions. A new one is made
                    // only when the composition itself is created again.
                    val favoritesBottomSheetLauncher = remember {
                        FavoritesBottomSheetLauncher(fragmentFactory, childFragmentManager)
                    }
                    // ::navigate is a bound reference, so calls dispatch to any subclass override.
                    // The dismiss lambda calls requireContext only when it is invoked, not during
                    // composition.
                    renderContent(
                        favoritesBottomSheetLauncher,
                        ::navigate,
                        { clearFocusAndHideKeyboard(requireContext()) }
                    )
                }
            }
        }
    }

    /** Clears the focused view of the hosting activity and hides the soft keyboard from its window. */
    private fun clearFocusAndHideKeyboard(context: Context) {
        // Returns without effect when no activity is found or when no view in it has focus.
        val focused = context.findActivity()?.currentFocus ?: return
        // The window token is read from the same view after its focus is cleared, and the keyboard
        // is hidden with flags 0.
        focused.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
