/*
 * Invoking it posts OpenComplaintForm with the order id on the view model's event channel.
 */
package app.zalvelia.details

import app.support.SupportAction as Action

internal class ComplaintOrderCoroutine(
	private val viewModel: ZalveLiaViewModel,
	private val orderId: String
) {

	operator fun invoke() = with(viewModel) {
		eventChannel.post(Action.OpenComplaintForm(orderId))
	}
}
