/*
 * Posts an action that opens a form with the feedback URL and a data map built from the order id.
 */
package app.zalvelia.details

import app.support.SupportAction

// Coroutine body launched by ZalveLiaViewModel.openOblanorFeedback
internal class OpenOblanorFeedbackContinuation(
    private val viewModel: ZalveLiaViewModel,
    private val feedbackUrl: String,
    private val orderId: String,
) {
    fun invokeSuspend() {
        // The map holds one entry, with the order id under the key orderId.
        val data = mapOf("orderId" to orderId)
        viewModel.eventChannel.post(SupportAction.OpenOblanorForm(feedbackUrl, data))
    }
}
