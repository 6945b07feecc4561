/*
 * Registers three composable destinations into the navigation graph: the overview and its
 * important- and additional-information sub-screens. All three get the same view model instance
 * and callbacks, so they read and change one shared settings state. Only enter transitions are set
 * per route. The overview slides in rightward, and the two sub-screens slide in leftward.
 */
package app.overview

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import notificationsettings.PushNotificationSettingsViewModel

/**
 * Only the overview content receives navController, because it is the only screen here that opens
 * other routes.
 */
internal class NavHostBuilder(
    private val viewModel: PushNotificationSettingsViewModel,
    private val onBackClicked: () -> Unit,
    private val onPushPermissionWarningClicked: () -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    /**
     * NavHost calls this with its graph builder. Registration order does not pick the first
     * screen, since showOverview passes the start destination separately.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            route = OverviewDestination.route,
            enterTransition = FadeInTransition(),
            content = OverviewScreenContent(
                viewModel,
                onBackClicked,
                onPushPermissionWarningClicked,
                navController
            )
        )

        //sub-flows
        builder.composable(
            route = ImportantInformationDestination.route,
            enterTransition = FadeOutTransition(),
            content = ImportantInformationScreen(
                viewModel,
                onBackClicked,
                onPushPermissionWarningClicked
            ),
        )

        // This inline lambda repeats FadeOutTransition's leftward 300 ms slide, so changing one of
        // them does not change the other.
        builder.composable(
            route = AdditionalInformationDestination.route,
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(300)
                )
            },
            content = AdditionalInformationScreen(
                viewModel,
                onBackClicked,
                onPushPermissionWarningClicked
            ),
        )
    }
}
