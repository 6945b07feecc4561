/*
 * A click callback for one receipt row: it sends the row's transaction id, transaction date and
 * display date to the holder's listener.
 */
package telnorel

import android.view.View
import app.receipts.ReceiptViewData

internal class ReceiptClickHandler(
    private val holder: ReceiptViewHolder,
    private val item: ReceiptViewData
) : (View) -> Unit {

    override fun invoke(view: View) {
        holder.listener.onReceiptClicked(item.transactionId, item.transactionDate, item.date)
    }
}
