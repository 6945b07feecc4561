/*
 * Denies a pending login for one challenge token and device through the view model's repository,
 * then reflects the outcome in the view model's state. A failure becomes its mapped domain error,
 * and success shows the Denied state before closing.
 */
package app.mfa

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.mylist.errors.toDomainError
import result.Result2
import app.mfa.DomainError as TerminalsApi
import kotlin.time.Duration.Companion.milliseconds

internal class DenyLoginContinuation(
    private val viewModel: MfaViewModel,
    private val challengeToken: String,
    private val deviceId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.denyLoginUseCase.repository.denyLogin(challengeToken, deviceId)
        when (result) {
            is Result2.Failure -> {
                // The state is replaced outright with the error, so any earlier state value is
                // dropped.
                viewModel.state.update { result.error.toDomainError() }
            }

            is Result2.Success -> {
                viewModel.state.update { TerminalsApi.Denied }
                // Holds the Denied state on screen for two seconds before closing, and suspends
                // the caller for that time.
                delay(2_000.milliseconds)
                viewModel.closeScreen()
            }
        }
    }
}
