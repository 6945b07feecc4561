/*
 * Runs one callback per kind. Kind 0 sends the settings fragment to the profile destination. Kind
 * 1 copies a TextState's text into Compose semantics. Any other kind handles a failure reported to
 * the checkout view model.
 */
package app.settings.ui

import android.view.View
import app.design.utils.TextState
import app.belbetor.checkout.BelbetorCheckoutSharedViewModel
import evteTro.presenter.ProgressIndicatorState
import logging.Logger
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

class SettingsActionHandler(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val view = value as View
                val target = receiver as SettingsFragment
                target.viewModel.events.value = SettingsViewModel.SettingsDestination.ProfileSettings
                return
            }
            1 -> {
                val semantics = value as SemanticsPropertyReceiver
                val tag = receiver as TextState
                // The semantics text property holds an AnnotatedString, so the plain text is
                // wrapped before it is assigned.
                semantics.text = AnnotatedString(tag.text)
                return
            }
            else -> {
                val throwable = value as Throwable
                val viewModel = receiver as app.belbetor.checkout.BelbetorCheckoutSharedViewModel
                // Only a fixed message is logged and the throwable is dropped; loadingState then
                // switches to ERROR.
                Logger.d("Failed to get payment totals!")
                viewModel.loadingState.setValue(ProgressIndicatorState.ERROR)
                return
            }
        }
    }
}
