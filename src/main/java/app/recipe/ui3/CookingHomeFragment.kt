package app.recipe.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import app.design.utils.ClipboardLocal as LocalNavigationController
import app.design.utils.ViewConfigLocal as LocalChildFragmentManager
import app.design.utils.ScrollConfigLocal
import app.advertisement3.AdvertisementClickHandler
import app.advertisement3.CachedInstanceHolder
import app.navigation8.IntentFactory
import providers.ActivityIntentFactoryProvider
import app.fragment.insets.FragmentInsetsListener
import app.garletro.GarleTroSelector
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import navigation.FragmentNavigator as FragmentFactory
import providers.FragmentFactoryProvider
import javax.inject.Inject

/**
 * The Cooking tab's root (CookingHomeScreenFactory creates it, its start target under
 * "COOKING_HOME_ARGS_EXTRA", which the view model reads from its saved state): the shopping intent
 * toolbar over the two cooking tabs. Hilt injects the fields below in onAttach, before onCreateView
 * reads them.
 */
@AndroidEntryPoint
class CookingHomeFragment : InjectableFragment() {

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var garleTroSelector: GarleTroSelector

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var advertisementClickHandler: AdvertisementClickHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            CompositionLocalProvider(
                LocalNavigationController provides navigationController,
                LocalChildFragmentManager provides childFragmentManager,
                FragmentFactoryProvider provides fragmentFactory,
                // the overview page's navigation reads the host activity (as the recipe search's fragment provides it)
                ScrollConfigLocal provides requireActivity(),
                // the overview page's navigation handler (HandleCookingOverviewNavigationEffect) starts activities and ads
                ActivityIntentFactoryProvider provides activityIntentFactory,
                CachedInstanceHolder.sharedInstance provides advertisementClickHandler,
            ) {
                AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                    CookingHomeScreen(
                        viewModel = hiltViewModel<CookingHomeViewModel>(),
                        fragmentViewProvider = { this@CookingHomeFragment.view },
                        garleTroSelector = garleTroSelector,
                    )
                }
            }
        }
    }
}
