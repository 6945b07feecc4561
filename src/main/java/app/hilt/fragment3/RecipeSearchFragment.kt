/*
 * Hosts the recipe search screen in a Compose view inside a Hilt fragment. Hilt injects the ad
 * click handler, intent factory and fragment navigator, and onCreateView passes them to the
 * composition as composition locals, along with the activity and the child fragment manager. The
 * screen sits inside the settings-driven app theme, sized by the window size class. Back presses
 * pop the parent fragment manager's back stack.
 */
package app.hilt.fragment3

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder
import app.cookbook.ui.searchScreen
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.fragment.insets.FragmentInsetsListener
import app.helpers.findActivity
import app.navigation8.IntentFactory as ActivityIntentFactory
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import navigation.FragmentNavigator as NavigationFragmentFactory
import app.theme5.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RecipeSearchFragment : InjectableFragmentBase() {

    @Inject
    internal lateinit var advertisementClickHandler: AdvertisementClickHandler
    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory
    @Inject
    lateinit var fragmentFactory: NavigationFragmentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Providing null for LocalOverscrollConfiguration turns off the overscroll effect
                // for all content inside.
                CompositionLocalProvider(
                    LocalOverscrollConfiguration provides null,
                    ScrollConfigLocal provides requireActivity(),
                    ViewConfigLocal provides childFragmentManager,
                    CachedInstanceHolder.sharedInstance provides advertisementClickHandler,
                    ActivityIntentFactoryProvider provides activityIntentFactory,
                    FragmentFactoryProvider provides fragmentFactory,
                ) {
                    AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                        // The hosting activity must implement FragmentInsetsListener; if it does
                        // not, composition fails with an IllegalStateException.
                        val navigationController =
                            context.findActivity() as? FragmentInsetsListener
                                ?: error("Context starting search should implement NavigationController")
                        // popBackStack is asynchronous, so the back press removes the entry on a
                        // later pass of the fragment manager.
                        searchScreen(navigationController = navigationController, onBackPressed = { parentFragmentManager.popBackStack() })
                    }
                }
            }
        }
    }
}
