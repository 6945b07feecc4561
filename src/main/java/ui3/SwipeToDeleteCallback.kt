/*
 * Lets the user swipe list lines away and, when longPressDragEnabled is set, drag them to reorder
 * them, reporting both through the constructor callbacks. An adapter item is resolved to a
 * ListLine either directly or through a ListLineSource wrapper. onSelectedChanged marks when a
 * drag begins so that clearView calls onMoveFinished once after it ends.
 */
package ui3

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.listing.ListItem
import logging.Logger as Logger2
import app.mylist.lambdas.ListLineSource
import app.swipe.SwipeActionCallback
import app.ui.listitems.AdapterDelegateList
import nl.ah.appie.model.list.ListLine

internal class SwipeToDeleteCallback(
  private val adapter: AdapterDelegateList,
  context: Context,
  private val onItemDeleted: (ListLine<out ListItem>) -> Unit,
  private val onItemMoved: (Int, Int) -> Boolean,
  private val onMoveFinished: () -> Any?,
): SwipeActionCallback(
  context,
  // Resource ids: the swipe's icon on either side over its background drawable (the built callback
  // takes no background colour).
  leftIconRes = 2131231891,
  rightIconRes = 2131231891,
  backgroundRes = 2131231891,
  iconMarginRes = null,
  swipeFlagsStart = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
) {
  /**
   * Set only by a drag and cleared in clearView, so a swipe that ends never triggers
   * onMoveFinished.
   */
  private var hasMoveState = false

  var longPressDragEnabled = false

  override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

  override fun isSwipeEnabled(viewHolder: RecyclerView.ViewHolder): Boolean {
    // getOrNull yields null for a stale index or for NO_POSITION (-1), so swiping is disabled for
    // that holder.
    val item = adapter.items.getOrNull(viewHolder.bindingAdapterPosition)
    return item is ListLineSource || item is ListLine<*>
  }

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder,
  ): Boolean {
    // A dragged holder with no list line refuses the move. A target with no list line counts as
    // staying put: a line at position 3 dragged over a header calls onItemMoved(3, 3).
    val startPosition = getListLine(viewHolder)?.position ?: return false
    val endPosition = getListLine(target)?.position ?: startPosition

    return onItemMoved(startPosition, endPosition)
  }

  override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    super.onSelectedChanged(viewHolder, actionState)
    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
      hasMoveState = true
    }
  }

  override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    // Reset before the callback runs, so the next clearView after this drag does not fire it
    // again.
    if (hasMoveState) {
      hasMoveState = false
      onMoveFinished()
    }

    super.clearView(recyclerView, viewHolder)
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // A holder that resolves to no list line is ignored, so onItemDeleted only ever receives a
    // resolved line.
    getListLine(viewHolder)?.also { line ->
      Logger2.d("User removing line by swipe: $line.")
      onItemDeleted(line)
    }
  }

  private fun getListLine(viewHolder: RecyclerView.ViewHolder): ListLine<out ListItem>? {
    val listAdapterItem = adapter.items.getOrNull(viewHolder.bindingAdapterPosition)
    (listAdapterItem as? ListLineSource)?.listLine?.let { return it }
    return listAdapterItem as? ListLine<out ListItem>
  }
}
