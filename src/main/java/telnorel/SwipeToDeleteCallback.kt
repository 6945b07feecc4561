package telnorel

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.receipts.ReceiptViewData
import app.swipe.SwipeActionCallback
import app.ui.listitems.ScreenContentAdapter
import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialAdapter

internal class SwipeToDeleteCallback(
    private val adapter: ScreenContentAdapter,
    context: Context,
    private val receiptDeleteListener: ReceiptDeleteListener
) : SwipeActionCallback(
    context = context,
    backgroundColor = R.color.delete_red,
    icon = R.drawable.ic_delete24
) {

    /**
     * Dragging is disabled; only swiping does anything.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
        // NO_POSITION becomes null and then -1, so getOrNull returns null and a swipe on a row
        // being removed deletes nothing.
        val position = viewHolder.c().takeIf { it != RecyclerView.NO_POSITION }
        val targetItem = adapter.currentList.getOrNull(position ?: -1)

        when (targetItem) {
            is ReceiptViewData -> receiptDeleteListener.onReceiptDeleted(targetItem.transactionId, targetItem.transactionDate, viewHolder.d())
        }

        // Checked separately from the item lookup, because the tutorial row is matched by holder
        // type, not by a ReceiptViewData item.
        when (viewHolder) {
            is DeleteReceiptSwipeTutorialAdapter.ViewHolder -> {
                receiptDeleteListener.onDeleteTutorialSwiped()
            }
        }
    }

    override fun isSwipeEnabled(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
