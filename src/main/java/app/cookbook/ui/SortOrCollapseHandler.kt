/*
 * Dispatches a no-argument callback by kind: 0 calls onSortButtonClicked on a CookbookViewModel,
 * and any other kind calls a PushNotificationSettingsViewModel.
 */
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import notificationsettings.PushNotificationSettingsViewModel

class SortOrCollapseHandler(
    private val receiver: Any,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if receiver is not the type this kind
                // expects.
                val viewModel = receiver as CookbookViewModel
                viewModel.onSortButtonClicked()
            }
            else -> {
                val viewModel = receiver as PushNotificationSettingsViewModel
                // The email and SMS channel's settings event (its view model posts it).
                viewModel.onEmailAndSmsClicked()
            }
        }
    }
}
