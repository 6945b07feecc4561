/*
 * Shows the product search screen, builds its argument bundle from where the search was started,
 * and passes events queued by the view model on to an SDK. newInstance fills the arguments;
 * onCreateView adds the touch exploration flag before the base class builds the view;
 * onViewCreated collects pendingEventsFlow and hands each pair to triggerEvent. navigate deals
 * only with advertisement taps and hands every other action to the base class. The view model
 * feeds the screen and also acts as the screen-view provider.
 */
package app.elledor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.isTouchExplorationEnabled
import app.advertisement3.AdvertisementClickHandler
import app.analytics8.ScreenViewProvider
import favorites.ui2.FavoritesBottomSheetLauncher
import app.models.Destination
import app.oblanor.triggerEvent
import app.navigation7.NavigationAction as NavigationDestination
import dagger.Lazy
import app.product.search.ProductSearchScreen
import app.productsearch3.ProductSearchViewModel
import app.productsearch3.toSearchSource
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductSearchFragment : BaseCydeTo() {

    private val viewModel: ProductSearchViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Wrapped in Lazy, so the SDK instance is first obtained when the first pending event is
     * collected, not at injection.
     */
    @Inject
    lateinit var oblanor: Lazy<Oblanor>

    @Inject
    lateinit var advertisementClickHandler: AdvertisementClickHandler

    @Composable
    public override fun renderContent(
        productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
        onNavigationDestinationChanged: (NavigationDestination) -> Unit,
        onBackPressed: () -> Unit
    ) {
        // Gets this fragment's navigate instead of the callback passed in, so ad taps reach the
        // handler below.
        ProductSearchScreen(
            viewModel,
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            onNavigationDestinationChanged = ::navigate,
            onBackPressed = onBackPressed
        )
    }

    override fun navigate(destination: NavigationDestination) {
        if (destination is NavigationDestination.AdvertisementContent) {
            advertisementClickHandler.onAdvertisementClick(destination.advertisementModel, requireActivity())
        } else {
            super.navigate(destination)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Written before super.onCreateView so the flag is already present when the base class
        // builds the view; without an arguments bundle nothing is stored, and without a context
        // the flag is false.
        arguments?.putBoolean("is_talkback_enabled", context?.isTouchExplorationEnabled() ?: false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collection follows the view lifecycle: it stops whenever the view drops below STARTED,
        // restarts when it returns, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pendingEventsFlow.collect {
                    // The pair's first and second values become the event's first two arguments;
                    // the third is always null.
                    oblanor.get().triggerEvent(it.first, it.second, null)
                }
            }
        }
    }

    companion object Factory {
        /**
         * For a deep link carrying data, its query is written after the searchQuery argument under
         * the same key, so it replaces it even when it is null.
         */
        fun newInstance(searchQuery: String?, productSearchOrigin: Destination): ProductSearchFragment {
            return ProductSearchFragment().apply {
                arguments = Bundle().apply {
                    searchQuery?.let { putString("searchQuery", it) }
                    putSerializable("searchOrigin", productSearchOrigin.toSearchSource())
                    // Ad banners are enabled only when the origin is shown in navigation.
                    putBoolean("showAdBanners", productSearchOrigin.isShownInNav)
                    if (productSearchOrigin is Destination.DeepLinkDestination) {
                        productSearchOrigin.deepLinkData?.let { deepLinkData ->
                            putSerializable("searchFilter", deepLinkData.filters as Serializable)
                            putString("searchQuery", deepLinkData.query)
                            // Stored as the enum ordinal, so reading it back depends on the
                            // declaration order of the enum; the key is absent when there is no
                            // sort option.
                            deepLinkData.sortOption?.let { putInt("searchSortOption", it.ordinal) }
                        }
                    } else if (productSearchOrigin == Destination.MyListDestination) {
                        // Only the my-list origin sets this flag; every other origin leaves the
                        // key absent.
                        putBoolean("is_my_list_search", true)
                    } else if (productSearchOrigin is Destination.BonusDestination) {
                        // Bonus origins pass their default visible filters instead of deep link
                        // filters.
                        putSerializable("default_visible_filters", productSearchOrigin.defaultVisibleFilters as Serializable)
                    }
                }
            }
        }
    }
}
