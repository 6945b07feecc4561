/*
 * Tracks a cancelled receipt delete with its date. It then tells the list adapter, with a null
 * payload, that the one item at the given position changed.
 */
package telnorel

import app.receipts2.ReceiptDeleteCancelInteraction
import java.time.LocalDateTime

internal class UpdateTransactionDateAction(
    private val fragment: WelveNiaListFragment,
    private val transactionDate: LocalDateTime,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.analyticsManager.analyticsTracker.track(ReceiptDeleteCancelInteraction(transactionDate))
        fragment.adapter.listAdapter.notifyItemsChanged(null, position, 1)
    }
}
