package effects

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import app.cooking.overview.CookingOverviewViewModel
import app.design.utils.ClipboardLocal as LocalNavigationController
import app.fragment.insets.FragmentInsetsListener
import app.navigation8.NavigationTarget
import app.util.flow.SingleLiveEventFlow
import navigation.FragmentNavigator as FragmentFactory
import providers.FragmentFactoryProvider

/**
 * The overview's page view: tracked once when the page is first composed (its ScreenViewProvider's event,
 * "/recepten").
 */
@Composable
internal fun CookingOverviewEffects(viewModel: CookingOverviewViewModel) {
    LaunchedEffect(viewModel) {
        viewModel.eventTracker.track(viewModel.screenViewEvent)
    }
}

/**
 * The overview's navigation targets (nothing in the built view model posts one yet): a magazine target with a
 * link opens that page in the tab; the activity and fragment manager are the handler's hosts.
 */
@Composable
internal fun CookingOverviewNavigation(
    navigationEvents: SingleLiveEventFlow<NavigationTarget>,
    activity: Any?,
    fragmentManager: FragmentManager?,
) {
    val navigation: FragmentInsetsListener? = LocalNavigationController.current
    val fragmentFactory: FragmentFactory = FragmentFactoryProvider.current
    LaunchedEffect(navigationEvents, navigation) {
        navigationEvents.collect { target ->
            if (target is NavigationTarget.MagazineTarget && target.uri != null) {
                navigation?.onChildFragmentAdded(fragmentFactory.uriPage(target.uri))
            }
        }
    }
}
