/*
 * Emits false on the view model's close signal, then resets its state.
 */
package app.mfa

internal class CloseScreenHandledContinuation(
    private val viewModel: MfaViewModel
) {
    suspend operator fun invoke() {
        viewModel.closeSignal.emit(false)
        viewModel.resetState()
    }
}
