/*
 * Entry composable for the notification settings flow. It obtains the view model and hosts a
 * navigation graph that opens on the overview route, with NavHostBuilder filling in the routes.
 */
package app.overview

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import notificationsettings.PushNotificationSettingsViewModel

@Composable
fun showOverview(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit,
) {
    // Because this is resolved outside the NavHost, it is scoped to the enclosing owner rather
    // than to a back stack entry, so every destination shares this one instance.
    val overviewScreenViewModel =
        hiltViewModel<PushNotificationSettingsViewModel>()

    // Host-level transitions are None, so the only animations are the per-route enter slides; no
    // route defines an exit animation.
    NavHost(
        navController = navController,
        startDestination = OverviewDestination.route,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = NavHostBuilder(
            viewModel = overviewScreenViewModel,
            onBackClicked = onBackClicked,
            onPushPermissionWarningClicked = onPushPermissionWarningClicked,
            navController = navController,
        )
    )
}
