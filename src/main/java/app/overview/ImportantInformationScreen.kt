/*
 * Builds the navigation content for the important-information settings sub-screen by reusing the
 * shared settings content with the IMPORTANT_INFORMATION consent category.
 */
package app.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.pushsettings.SettingsContent as CommunicationSettingsScreen
import notifications.settings.ConsentCategory
import notificationsettings.PushNotificationSettingsViewModel

/**
 * The NavBackStackEntry argument is unused, so the screen takes nothing from route arguments. Back
 * and permission-warning callbacks are forwarded as given.
 */
internal fun ImportantInformationScreen(
    viewModel: PushNotificationSettingsViewModel,
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CommunicationSettingsScreen(
        category = ConsentCategory.IMPORTANT_INFORMATION,
        viewModel,
        onBackClicked,
        onPushPermissionWarningClicked
    )
}
