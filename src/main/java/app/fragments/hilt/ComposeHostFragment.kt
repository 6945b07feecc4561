/*
 * Hosts a Compose product sub-taxonomy overview screen in a fragment and turns the screen's item
 * clicks into navigation. onCreateView builds a ComposeView themed from settings and window size,
 * and gives the screen the view model, a list state, the navigate callback and a back action.
 * navigate either pushes a taxonomy product list fragment through screenNavigator or starts a web
 * activity. The lateinit navigators must be assigned before any click reaches navigate.
 */
package app.fragments.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.IntentFactory
import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.fenvotia.presentation.ProductSubTaxonomyViewModel.OverviewItem
import app.productscreen.ProductSubTaxonomyOverviewScreen
import app.search2.TaxonomyProductListDeeplinkData
import app.theme5.AppThemeFromSettings
import app.web.WebPage
import app.windowsize.rememberWindowSizeClass
import java.lang.ref.WeakReference
import navigation.FragmentNavigator
import web.WebActivityLauncher

/**
 * Fragment hosting a compose screen.
 */
class ComposeHostFragment : SettingsBaseFragment(), ScreenViewHost {

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation; it also
     * supplies the screen-view analytics below.
     */
    private val viewModel by viewModels<ProductSubTaxonomyViewModel>()

    override val screenViewProvider: ScreenViewProvider get() = viewModel

    /**
     * Accessing any of these three before assignment throws UninitializedPropertyAccessException;
     * only navigate reads screenNavigator and fragmentFactory.
     */
    lateinit var screenNavigator: FragmentInsetsListener
    lateinit var navigator: IntentFactory
    lateinit var fragmentFactory: FragmentNavigator

    /**
     * Held by the fragment instead of remembered in composition, so the scroll position, starting
     * at item 0 with offset 0, carries over when the view is recreated.
     */
    private val listState = LazyListState(0, 0)

    /**
     * Reference to the fragment-owned list state; cleared in onDestroy.
     */
    private val hostRef = WeakReference(listState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    // Once hostRef is cleared, the screen falls back to a list state remembered in
                    // the composition; the trailing lambda forwards back presses to the activity's
                    // dispatcher.
                    ProductSubTaxonomyOverviewScreen(
                        viewModel,
                        hostRef.get() ?: rememberLazyListState(),
                        ::navigate,
                    ) { requireActivity().onBackPressedDispatcher.onBackPressed() }
                }
            }
        }
    }

    /** A shelf opens its product list (its taxonomy as the list's filter); the Nix18 footer the Nix18 page. */
    private fun navigate(item: OverviewItem) {
        // For example, a taxonomy with id 42 becomes the filter map taxonomy to ["42"], and its
        // title becomes the list's title.
        when (item) {
            is OverviewItem.TaxonomyProductList -> screenNavigator.onChildFragmentAdded(
                fragmentFactory.taxonomyProductList(
                    TaxonomyProductListDeeplinkData(mapOf("taxonomy" to listOf(item.taxonomy.id.toString())), null, item.taxonomy.title)
                )
            )
            // Opens a separate activity instead of pushing a fragment.
            OverviewItem.Nix18 -> startActivity(WebActivityLauncher.Factory.forRegistration(requireContext(), WebPage.NIX_18).createIntent())
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so any later read of hostRef yields null and the
        // remembered fallback is used.
        hostRef.clear()
        super.onDestroy()
    }
}
