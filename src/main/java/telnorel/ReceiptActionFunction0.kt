/*
 * Runs one of two actions chosen by label: 0 deletes a receipt from the fragment's list, and any
 * other label expands a plus-minus state and then calls the given function.
 */
package telnorel

import app.quantity2.CollapsablePlusMinState

internal class ReceiptActionFunction0(
    private val label: Int,
    private val first: Any,
    private val second: Any,
) : () -> Unit {
    override fun invoke() {
        when (label) {
            0 -> {
                val viewModel = (first as WelveNiaListFragment).viewModel
                val transactionId = (second as ReceiptItemViewData.Receipt).transactionId
                // Copies the list, drops every entry with that transaction id, and assigns the
                // copy back before publishing.
                val list = viewModel.receipts.toMutableList()
                list.removeIf { it.transactionId == transactionId }
                viewModel.receipts = list
                viewModel.publishListItems()
            }
            else -> {
                (first as CollapsablePlusMinState).expand()
                (second as Function0<*>).invoke()
            }
        }
    }
}
