/*
 * Hosts the week menu Compose screen inside a fragment. onCreateView builds a ComposeView that
 * passes the injected factories, the ad click handler and the scroll and view configuration to the
 * screen through composition locals. It then shows the screen under the settings-based theme. The
 * bottom inset from setInsets is kept in a state flow, which the screen reads as its bottom
 * padding. Back presses from the screen are sent to the activity's back dispatcher.
 */
package app.ui.hilt2

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsFragment
import app.helpers.ContextUtils
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import app.recipe.ui.WeekMenuScreen
import app.theme5.AppTheme
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class WeekMenuFragment : CydeToBase(), InsetsFragment {

    override fun isFullyExpanded(): Boolean = false

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Holds 0 until setInsets runs. The screen receives the flow itself, so later inset changes
     * still reach it.
     */
    private val stateValue = MutableStateFlow(0)

    // Only the second value is kept and handed to the screen.
    override fun setInsets(top: Int, bottom: Int) {
        stateValue.value = bottom
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Providing null turns off overscroll effects for everything inside.
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides null,
                ScrollConfigLocal provides requireActivity(),
                ViewConfigLocal provides childFragmentManager,
                CachedInstanceHolder.sharedInstance provides advertisementClickHandler,
                ActivityIntentFactoryProvider provides activityIntentFactory,
                FragmentFactoryProvider provides fragmentFactory
            ) {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    // The activity found from the context must implement FragmentInsetsListener,
                    // or composing throws IllegalStateException.
                    val navigationController =
                        ContextUtils.findActivity(this@WeekMenuFragment.context) as? FragmentInsetsListener
                            ?: error("Context starting search should implement NavigationController")
                    // Keyed on the fragment, so recompositions reuse one lambda. That lambda runs
                    // the activity's registered back callbacks.
                    val openMenu = remember(this@WeekMenuFragment) {
                        { requireActivity().onBackPressedDispatcher.onBackPressed() }
                    }
                    WeekMenuScreen(
                        navigationController = navigationController,
                        onBackPressed = openMenu,
                        bottomPaddingPx = stateValue,
                        oblanor = oblanor.get(),
                    )
                }
            }
        }
    }

    @Inject
    lateinit var advertisementClickHandler: AdvertisementClickHandler

    /**
     * Being a Provider, get() runs each time this content composes, and the screen receives
     * whatever instance it returns.
     */
    @Inject
    lateinit var oblanor: Provider<Oblanor>
}
