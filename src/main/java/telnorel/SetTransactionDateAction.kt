/*
 * Tracks a receipt delete interaction carrying the transaction date. It then launches
 * DeleteReceiptCoroutine with the transaction id and list position on Dispatchers.IO, in the view
 * model's scope.
 */
package telnorel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.receipts2.ReceiptDeleteInteraction
import java.time.LocalDateTime
import kotlinx.coroutines.launch

internal class SetTransactionDateAction(
    private val fragment: WelveNiaListFragment,
    private val transactionId: String,
    private val transactionDate: LocalDateTime,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.analyticsManager.analyticsTracker.track(ReceiptDeleteInteraction(transactionDate))
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DeleteReceiptCoroutine(viewModel, transactionId, position)
        )
    }
}
