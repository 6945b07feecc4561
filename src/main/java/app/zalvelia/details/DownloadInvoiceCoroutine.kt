/*
 * Downloads an invoice file on Dispatchers.Default while the screen shows Loading, then posts
 * OpenInvoice with the file, or ShowInvoiceError if the download gave null.
 */
package app.zalvelia.details

import kotlinx.coroutines.Dispatchers
import app.order.viewdata2.ZalveLiaViewData
import app.support.SupportAction as Action
import app.support.SupportState
import kotlinx.coroutines.withContext

internal class DownloadInvoiceCoroutine(
	private val viewModel: ZalveLiaViewModel,
	private val invoice: ZalveLiaViewData,
	private val invoiceId: String
) {

	suspend operator fun invoke() = with(viewModel) {
		uiState.value = SupportState.Loading
		val pdfFile = withContext(Dispatchers.Default) { downloadInvoiceUseCase.orderRepository.downloadFile(invoiceId) }
		// The state is restored before the null check, so the screen leaves Loading on success and
		// on failure alike.
		uiState.value = SupportState.Loaded(invoice)
		if (pdfFile != null) {
			eventChannel.post(Action.OpenInvoice(pdfFile))
		} else {
			eventChannel.post(Action.ShowInvoiceError)
		}
	}
}
