/*
 * Builds the navigation content for the additional-information settings sub-screen by reusing the
 * shared settings content with the ADDITIONAL_INFORMATION consent category.
 */
package app.overview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.pushsettings.SettingsContent as CommunicationSettingsScreen
import notifications.settings.ConsentCategory
import notificationsettings.PushNotificationSettingsViewModel

/**
 * Returns a lambda instead of drawing directly, so NavHostBuilder can pass it as a route's
 * content. The NavBackStackEntry argument is ignored, and both callbacks pass through unchanged.
 */
internal fun AdditionalInformationScreen(
    viewModel: PushNotificationSettingsViewModel,
    onBackClicked: () -> Unit,
    onPushPermissionWarningClicked: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CommunicationSettingsScreen(
        category = ConsentCategory.ADDITIONAL_INFORMATION,
        viewModel,
        onBackClicked,
        onPushPermissionWarningClicked
    )
}
