/*
 * Builds the overview destination's content: the push notification settings screen, wired so its
 * two information entries open their sub-routes and its email-and-SMS entry goes to the view
 * model.
 */
package app.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.pushsettings.PushNotificationSettingsScreen
import notificationsettings.PushNotificationSettingsViewModel

/**
 * Despite their names, onNavigateBack and onNavigateForward both push a new route onto the stack.
 * Leaving the flow goes through onBackClicked, and the email handler is a reference bound to this
 * view model instance.
 */
internal fun OverviewScreenContent(
    viewModel: PushNotificationSettingsViewModel,
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val onNavigateBack = {
        navController.navigate(ImportantInformationDestination.route)
    }
    val onNavigateForward = {
        navController.navigate(AdditionalInformationDestination.route)
    }
    val onEmailAndSmsClicked = viewModel::onEmailAndSmsClicked

    PushNotificationSettingsScreen(
        viewModel = viewModel,
        onBackClicked = onBackClicked,
        onPushPermissionWarningClicked = onPushPermissionWarningClicked,
        onImportantInformationClicked = onNavigateBack,
        onAdditionalInformationClicked = onNavigateForward,
        onEmailAndSmsClicked = onEmailAndSmsClicked
    )
}
