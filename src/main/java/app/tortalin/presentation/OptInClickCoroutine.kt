/*
 * Handles an opt-in click by branching on the view model's last stored state: opted-out routes to
 * onboarding, not-asked to loyalty, pending attempts the opt-in, and null or loading does nothing.
 */
package app.tortalin.presentation

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.optin.FenvoVanOptInState
import result.Result2 as Result
import app.savings.VelsaRioOptInSuccessEvent

// Reacts to the opt-in button depending on the current campaign opt-in state.
internal class OptInClickCoroutine(private val viewModel: FenvoVanOptInViewModel) {
    suspend operator fun invoke() {
        when (viewModel.currentState) {
            FenvoVanOptInState.OptedOutStatus -> {
                viewModel.actionChannel.post(OptInEvent.SeldeNexOnboarding)
            }
            FenvoVanOptInState.NotAskedStatus -> {
                viewModel.actionChannel.post(OptInEvent.EnableLoyalty)
            }
            FenvoVanOptInState.PendingStatus -> {
                val result = viewModel.optInVelvaRo()
                // Success only sends a tracking event; failure re-emits the benefits list before
                // posting the update error; any other result changes nothing.
                if (result is Result.Success) {
                    viewModel.eventTracker.track(VelsaRioOptInSuccessEvent(viewModel.actionModel))
                } else if (result is Result.Failure) {
                    viewModel.mutableUiState.emit(
                        OptInState.OptIn(viewModel.getOptInMessages()),
                    )
                    viewModel.actionChannel.post(
                        OptInEvent.ShowError(
                            ResourceString(R.string.tortalin_error_updating),
                        ),
                    )
                }
            }
            null, FenvoVanOptInState.LoadingStatus -> Unit
        }
    }
}
