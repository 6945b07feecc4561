/*
 * A swipe-left delete gesture for the receipt list. It never allows moves, and swipe is on for
 * every row. When a row is swiped, it looks up the adapter item at the holder's position: a
 * receipt item is reported as a delete request with its id, date and position. A swipe on the
 * tutorial row's holder is reported as a tutorial dismissal.
 */
package telnorel

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.receipts.ReceiptViewData
import app.swipe.SwipeActionCallback
import app.ui.listitems.AdapterDelegateList
import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialAdapter

internal class SwipeToDeleteCallback(
    private val adapter: AdapterDelegateList,
    context: Context,
    private val receiptDeleteListener: ReceiptDeleteListener
) : SwipeActionCallback(
    context = context,
    // The delete icon at the row's end, over the red background (the built callback takes drawables).
    leftIconRes = null,
    rightIconRes = R.drawable.ic_delete24,
    backgroundRes = R.color.delete_red,
    iconMarginRes = null,
    swipeFlagsStart = ItemTouchHelper.LEFT,
) {

    /**
     * Drag reordering is turned off, so rows can only be swiped.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A holder that is no longer bound gives NO_POSITION. That is turned into null and then
        // -1, so getOrNull yields null and no delete is reported.
        val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
        val targetItem = adapter.items.getOrNull(position ?: -1)

        when (targetItem) {
            is ReceiptViewData -> receiptDeleteListener.onReceiptDeleted(targetItem.transactionId, targetItem.transactionDate, viewHolder.bindingAdapterPosition)
        }

        // This check looks at the holder type, not at the item, and it runs on its own after the
        // item check.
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
