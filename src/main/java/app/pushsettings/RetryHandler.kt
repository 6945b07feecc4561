/*
 * Retries loading by asking the view model to fetch the push notification settings again.
 */
package app.pushsettings

import notificationsettings.PushNotificationSettingsViewModel

internal class RetryHandler(
    private val viewModel: PushNotificationSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchPushNotificationSettings()
    }
}
