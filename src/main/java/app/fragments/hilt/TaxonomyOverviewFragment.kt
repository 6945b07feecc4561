/*
 * Hosts the taxonomy overview in a fragment. A ComposeView collects three view-model state flows
 * and passes them to OverviewContentComposable. Navigation events from viewModel.taxonomyState are
 * collected in onViewCreated and handed to navigate, which opens child fragments, activities,
 * custom tabs or dialogs. Three LazyListStates are created with the fragment and exposed through
 * weak references, so the composition reuses them across view recreation until onDestroy clears
 * the references. refresh pushes a request into the view model's channel.
 */
package app.fragments.hilt

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.compose2.ChromeCustomTabsLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.models.Destination
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.mapping3.formatWebShopItemId
import app.dialog3.showIfNotShown
import app.orderscreen.Screen
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.deeplink.LinkType
import app.fragment.insets.FragmentInsetsListener as NavigationController
import app.fragment2.GarleTroOrderMenuFragment
import app.fenvotia.presentation.TaxonomyAction
import app.fenvotia.presentation.TaxonomyOverviewNavigationEvent
import app.fenvotia.presentation.TaxonomyOverviewViewModel
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import dorvarex.DorvaRexEvent
import app.hilt4.OptionsDialogFragment
import app.tabs4.TabRefreshable
import app.theme5.AppTheme
import app.deeplink.DeepLinkHost
import app.web.WebPage
import bonus6.AlvoVanIdentifier
import kotlinx.coroutines.launch
import navargs.ProductDetailMode
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import app.fenvotia.presentation.shopEntryInAppLink
import app.fenvotia.presentation.shopEntryUrl
import web.WebActivityLauncher

@AndroidEntryPoint
public class TaxonomyOverviewFragment : ListBaseFragment(), TabRefreshable, ScreenViewHost {

    @Inject
    lateinit var fragmentFactory: FragmentFactory
    /**
     * Screen-view reporting is delegated to the view model, which also serves as the provider.
     */
    public override val screenViewProvider: ScreenViewProvider
        get() = viewModel
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Scoped to this fragment and created lazily on first access, so the composition and navigate
     * share one instance.
     */
    internal val viewModel: TaxonomyOverviewViewModel by viewModels()
    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedBundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view merely leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // Each flow is collected only while the lifecycle is at least STARTED, so the
                // screen stops updating in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val taxonomyState by viewModel.searchBarDelegate.state.collectAsStateWithLifecycle()
                val toolbarState by viewModel.toolbarDelegate.toolbarState.collectAsStateWithLifecycle()

                // The window size class is taken from this ComposeView, the receiver of the
                // enclosing apply.
                AppThemeFromSettings(rememberWindowSizeClass(this)) {

                    OverviewContentComposable(
                        this@TaxonomyOverviewFragment,
                        uiState, taxonomyState, toolbarState
                    )
                }
            }
        }
    }
    public override fun onDestroy() {
        // Once cleared, get() returns null and OverviewContentComposable falls back to states it
        // remembers itself.
        secondaryOwnerRef.clear()
        tertiaryOwnerRef.clear()
        itemsOwnerRef.clear()
        super.onDestroy()
    }
    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val navigationFlow = viewModel.taxonomyState
        // Collection runs on the view lifecycle's scope, so it is cancelled with the view and
        // restarted on each new view, avoiding duplicate handlers.
        navigationFlow.onEach(::navigate).launchIn(viewLifecycleOwner.lifecycleScope)
    }
    public override fun refresh() {
        // trySend does not suspend; if the channel cannot take the element, the request is dropped
        // and the result is ignored.
        viewModel.refreshRequests.trySend(Unit)
    }

    /**
     * Unwraps the payload of the navigation event and picks the target by its type; a type not
     * listed here does nothing.
     */
    private fun navigate(event: TaxonomyOverviewNavigationEvent<*>) {
        when (val action = event.event) {
            is DorvaRexEvent.PreviouslyBought -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.previouslyBought(null)
                )
            }
            is DorvaRexEvent.SubTaxonomyOverview -> {
                // Opens a nested overview for the tapped taxonomy, using its id and title.
                with(action.dorvaRexModel) {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.taxonomyOverview(
                            id,
                            title
                        )
                    )
                }
            }
            is TaxonomyAction.ShopEntryLinkAction -> {

                // A shop-entry link is read according to its link type, so the same link string
                // may be a URL, a numeric id or a page id.
                when (action.linkType) {

                    LinkType.THEME_PAGE -> {
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.zalbeBex(action.link)
                        )
                    }

                    LinkType.URL -> {
                        // An empty URL is ignored.
                        if (action.link.isNotEmpty()) {
                            // The suspending call runs on the fragment's lifecycleScope rather
                            // than the view's, so it is not cancelled when only the view is
                            // destroyed.
                            lifecycleScope.launch { viewModel.shopEntryUrl(action.link) }
                        }
                    }
                    LinkType.PRODUCT_SHELF -> {
                        // The link must be a numeric shelf id; toLong throws NumberFormatException
                        // for anything else, for example "abc".
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.taxonomyOverview(
                                action.link.toLong(), null)
                        )
                    }
                    // Unsupported links are deliberately swallowed.
                    LinkType.UNSUPPORTED -> Unit

                    LinkType.RECIPE -> {
                        // Like the product shelf, the recipe link is parsed as a Long id.
                        navigationController.onChildFragmentAdded(
                            fragmentFactory.recipeDetail(
                                action.link.toLong(), false
                            )
                        )
                    }
                    LinkType.WEBFLOW -> {
                        // Unknown page ids give null and nothing opens.
                        val webPage= WebPage.findById(action.link)
                        if(webPage!=null) {
                            startActivity(
                                WebActivityLauncher.Factory.forRegistration(
                                    requireContext(),
                                    webPage
                                ).createIntent()
                            )
                        }
                    }
                    LinkType.LEFTOVERS -> {
                        navigationController.onChildFragmentAdded(fragmentFactory.createLeftoversFragment())
                    }
                    LinkType.IN_APP_LINK -> {
                        lifecycleScope.launch { viewModel.shopEntryInAppLink(action.link) }
                    }
                  }
            }

            is TaxonomyAction.BrowserAction ->{
                // The link opens in a Custom Tab using the fragment's context.
                ChromeCustomTabsLauncher.openInCustomTab(
                    requireContext(),
                    action.link
                )
            }

            is TaxonomyAction.InAppLinkAction ->{
                (activity as? DeepLinkHost)?.openDeepLink(action.link,false)
            }

            is TaxonomyAction.ChooseIntentDialogAction -> {
                // The child fragment manager ties the dialog to this fragment's lifecycle. The
                // shopping-intent options dialog (the selector's bottom-sheet variant waits for
                // app.garletro.GarleTroSelector).
                OptionsDialogFragment().showIfNotShown(childFragmentManager, "GarleTroSelector")
            }
            is TaxonomyAction.ProductSearchAction -> {
                // Search starts with an empty query and the products tab as its destination.
                navigationController.onChildFragmentAdded(fragmentFactory.createProductSearchFragment("", Destination.ProductsDestination()))
            }

            is TaxonomyAction.GarleTroOrderMenuAction -> {
                // The order menu receives Screen.Products under the "screen" argument key and is
                // shown with the child fragment manager.
                GarleTroOrderMenuFragment().apply {
                    arguments = Bundle().apply { putParcelable("screen",Screen.Products) }
                }.showIfNotShown(
                        childFragmentManager,"ShoppingIntentOrderMenuBottomSheetFragment")
            }
            is TaxonomyAction.ProductDetailsAction -> {
                // Product details are opened by webshop id.
                navigationController.onChildFragmentAdded(
                    fragmentFactory.productDetailById(
                        action.product.webshopId,
                        false
                    )
                )
            }
            is TaxonomyAction.ChooseAlternativeAction -> {
                // The product's alternatives, launched from the activity rather than the fragment, so
                // no fragment result is tied to this screen.
                requireActivity().startActivity(
                    ChooseAlternativeProductActivity.createIntent(requireContext(), action.product, consistentCtaVariationGroupId = null)
                )
            }
            is TaxonomyAction.AlvoVanAction -> {
                // A missing bonus segment id becomes an empty string, and a missing bonus start
                // date becomes today's date.
                navigationController.onChildFragmentAdded(
                    fragmentFactory.alvoVan(
                        AlvoVanIdentifier(action.product.bonusSegmentId.orEmpty(), action.product.bonusStartDate ?: java.time.LocalDate.now(), false, ""),
                        action.product.webshopId.formatWebShopItemId()
                    )
                )
            }
        }
    }

    // Initial list states for the screen; the composable remembers its own once these are gone.
    private val listStates = List(3) { LazyListState(0, 0) }
    /**
     * listStates is declared above, so it is initialised before these references are built, and
     * the fragment keeps the states reachable.
     */
    internal val secondaryOwnerRef = WeakReference(listStates[0])
    /**
     * The fragment holds the states strongly, so get() returns null only after onDestroy clears
     * the references.
     */
    internal val tertiaryOwnerRef = WeakReference(listStates[1])
    /**
     * The weak reference used for the items list state, listStates[2].
     */
    internal val itemsOwnerRef = WeakReference(listStates[2])
}
