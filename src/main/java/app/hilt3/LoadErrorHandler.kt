package app.hilt3

import logging.Logger

/**
 * Logs a failure of the wallet data flow and puts the screen in its error state.
 */
internal class LoadErrorHandler(
    private val error: Throwable,
    private val viewModel: WalletLandingViewModel,
) {

    /**
     * The error is logged before the screen is switched to its error state.
     */
    val run: suspend () -> Unit = {
        Logger.error(error, "Error getting wallet use case")
        viewModel.setErrorState()
    }
}
