/*
 * Clears the error-snackbar flag in the view model's shared settings state when the snackbar is
 * dismissed; update applies the copy atomically and leaves non-Content states unchanged.
 */
package app.pushsettings

import kotlinx.coroutines.flow.update
import notifications.settings.ListState
import notificationsettings.PushNotificationSettingsViewModel

internal class ErrorSnackBarDismissHandler(
    private val viewModel: PushNotificationSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.settingsState.update {
            if (it is ListState.Content) {
                it.copy(shouldShowErrorSnackbar = false)
            } else {
                it
            }
        }
    }
}
