/*
 * Asks the support flow to close by posting one action on the view model's event channel.
 */
package app.zalvelia.details

import app.support.SupportAction

// Coroutine body launched by ZalveLiaViewModel.onBackClicked
internal class OnBackClickedContinuation(private val viewModel: ZalveLiaViewModel) {
    fun invokeSuspend() {
        viewModel.eventChannel.post(SupportAction.Close)
    }
}
