/*
 * After login returns, waits 500 ms and closes the screen without success if the status is still
 * Unknown.
 */
package app.tortalin.presentation

import app.optin.OptInStatus
import kotlinx.coroutines.delay

internal class OnboardingClosedCoroutine(
    private val viewModel: FenvoVanOptInViewModel
) {

    suspend fun run() {
        // The wait gives the status flow time to report a new status after login before
        // currentState is checked.
        delay(500L)

        if (viewModel.currentState == OptInStatus.UnknownStatus) {
            viewModel.actionChannel.post(OptInEvent.Close(false))
        }
    }
}
