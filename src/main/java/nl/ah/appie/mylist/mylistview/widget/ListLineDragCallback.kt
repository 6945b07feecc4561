package nl.ah.appie.mylist.mylistview.widget

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fl0.DelegateAdapter
import nl.ah.appie.model.list.ListLine
import ordermode.OrderModeHelper

/**
 * Long-press dragging of my list's lines in a [DelegateAdapter]: a dragged line takes the place
 * of the line it passes, in the list shown and in my list. [dragIcon] hides while a line is
 * dragged. Nothing moves in order mode, where the order's lines keep their sequence.
 */
internal class ListLineDragCallback(
    private val orderModeHelper: OrderModeHelper,
    private val dragIcon: View,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    var longPressDragEnabled = false

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled && orderModeHelper.order == null

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as? DelegateAdapter ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val items = adapter.items
        val moved = items.getOrNull(from) as? ListLine<*> ?: return false
        val passed = items.getOrNull(to) as? ListLine<*> ?: return false
        orderModeHelper.currentMyList()?.move(moved.position, passed.position)
        adapter.items = items.toMutableList().apply { add(to, removeAt(from)) }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Lines are not swiped here.
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) dragIcon.visibility = View.INVISIBLE
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        dragIcon.visibility = View.VISIBLE
    }
}
