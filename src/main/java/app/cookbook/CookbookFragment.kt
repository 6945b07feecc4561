/*
 * Hosts the cookbook home screen in Compose. onCreateView returns a ComposeView that provides the
 * activity, the child fragment manager, the ad click handler and both navigation factories as
 * composition locals, then renders HomeScreen inside the settings-driven theme. The three lateinit
 * fields must be assigned before the view composes, since reading an unset lateinit throws. The
 * hosting activity must implement NavigationController, or composition fails with an
 * IllegalStateException.
 */
package app.cookbook

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import androidx.compose.foundation.LocalOverscrollConfiguration
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.cookbook.favorites.HomeScreen
import app.helpers.findActivity
import app.helpers.onBackPressed
import app.fragment.insets.InsetsFragment
import app.fragment.insets.FragmentInsetsListener as NavigationController
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.platform.ViewCompositionStrategy
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider

class CookbookFragment : CookbookBaseFragment(), InsetsFragment {

    lateinit var activityIntentFactory: IntentFactory
    lateinit var fragmentFactory: FragmentFactory
    internal lateinit var advertisementClickHandler: AdvertisementClickHandler

    private val selectedIndex = MutableStateFlow(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context).apply {
            // The composition is disposed only when the view tree lifecycle is destroyed, so it
            // survives the view being detached and reattached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Providing null for LocalOverscrollConfiguration turns off the overscroll effect
                // for all content below.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    ScrollConfigLocal provides requireActivity(),
                    ViewConfigLocal provides childFragmentManager,
                    CachedInstanceHolder.sharedInstance provides advertisementClickHandler,
                    ActivityIntentFactoryProvider provides activityIntentFactory,
                    FragmentFactoryProvider provides fragmentFactory
                ) {
                    // Here `this` is the ComposeView, so the window size class is taken from this
                    // view.
                    AppThemeFromSettings(rememberWindowSizeClass(this)) {
                        // The hosting activity has to provide navigation for the home screen
                        val navigationController = checkNotNull(
                            this@CookbookFragment.context.findActivity() as? NavigationController
                        ) {
                            "Context starting search should implement NavigationController"
                        }
                        // Back presses from the home screen go through the fragment's
                        // onBackPressed helper rather than being handled in Compose.
                        HomeScreen(navigationController = navigationController, onBackPressed = this@CookbookFragment::onBackPressed)
                    }
                }
            }
        }
        return view
    }

    /**
     * Always reports full expansion to the insets host.
     */
    override fun isFullyExpanded(): Boolean = true
    /**
     * Only the top inset is kept; bottomInset is dropped.
     */
    override fun setInsets(topInset: Int, bottomInset: Int) {
        selectedIndex.value = topInset
    }
}
