/*
 * A vertical list view that can save and restore its scroll position and attach item-touch
 * callbacks for reordering lines. setup sets the adapter and attaches a swipe-to-delete callback.
 * enableDragAndDrop attaches a line-drag callback for lists without swipes. setDraggingEnabled
 * then switches long-press dragging on whichever callbacks are present, so it has to come after
 * one of those calls. getCurrentScrollPositionWithOffset returns a pair that
 * scrollToPositionWithOffset takes back to restore the view.
 */
package nl.ah.appie.mylist.mylistview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import listactions.ListItemActionListener
import ordermode.OrderModeHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ErrorReporter
import app.listing.ListItem
import app.swipe.disableItemChangeAnimation
import app.ui.listitems.AdapterDelegateList
import nl.ah.appie.model.list.ListLine
import ui3.ListRecyclerViewWarmup
import ui3.SwipeToDeleteCallback

class ListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * This is the swipe-to-delete callback attached by setup. It stays null until then, and
     * setDraggingEnabled reaches it through this field.
     */
    private var dragHelper: SwipeToDeleteCallback? = null

    /** The line dragging of [enableDragAndDrop], for lists that take no swipes. */
    private var lineDragCallback: ListLineDragCallback? = null

    init {
        // Both scroll methods cast layoutManager to LinearLayoutManager, so replacing it with
        // another manager type would make those casts throw.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        disableItemChangeAnimation()
    }

    /**
     * Returns (position, offset). The position is RecyclerView.NO_POSITION (-1) when no item is
     * visible, and the offset is then 0.
     */
    fun getCurrentScrollPositionWithOffset(): Pair<Int, Int> {
        val manager = layoutManager as LinearLayoutManager
        val currentFirstVisiblePosition = manager.findFirstVisibleItemPosition()
        // Offset of the first visible item's top, excluding its top decoration
        val currentFirstVisibleOffset = if (currentFirstVisiblePosition >= 0) {
            val view = manager.findViewByPosition(currentFirstVisiblePosition)!!
            manager.getDecoratedTop(view) - manager.getTopDecorationHeight(view)
        } else 0
        return Pair(currentFirstVisiblePosition, currentFirstVisibleOffset)
    }

    fun scrollToPositionWithOffset(positionWithOffset: Pair<Int, Int>) {
        val (position, offset) = positionWithOffset
        // A negative position, as saved when nothing was visible, is skipped, so restoring that
        // state leaves the scroll where it is.
        if (position >= 0)
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

    fun setDraggingEnabled(enabled: Boolean) {
        // This only logs. The null-safe calls below then do nothing, and the requested setting is
        // not stored for a later setup.
        if (dragHelper == null && lineDragCallback == null) {
            ErrorReporter.logError("Trying to set dragging ability to $enabled for ListRecyclerView before setup.")
        }
        dragHelper?.longPressDragEnabled = enabled
        lineDragCallback?.longPressDragEnabled = enabled
    }

    /**
     * Long-press dragging of my list's lines over the adapter already set; [listItemActionListener] is the list's
     * row action listener, [dragIcon] hides while a line is dragged. Dragging starts disabled.
     */
    fun enableDragAndDrop(orderModeHelper: OrderModeHelper, listItemActionListener: ListItemActionListener, dragIcon: View) {
        val callback = ListLineDragCallback(orderModeHelper, dragIcon)
        // Each call attaches a further ItemTouchHelper to this view, and the field keeps only the
        // latest callback.
        ItemTouchHelper(callback).attachToRecyclerView(this)
        lineDragCallback = callback
    }

    /**
     * The adapter is set before the callback is built, and onItemMoved's Boolean result is handed
     * to the callback unchanged. Being internal, it can only be called from within this module.
     */
    internal fun setup(
        adapter: AdapterDelegateList,
        onItemRemovedBySwipe: (ListLine<out ListItem>) -> Unit,
        onItemMoved: (Int, Int) -> Boolean,
    ) {
        setAdapter(adapter)
        val callback = SwipeToDeleteCallback(
            adapter = adapter,
            context = context,
            onItemDeleted = onItemRemovedBySwipe,
            onItemMoved = onItemMoved,
            onMoveFinished = ListRecyclerViewWarmup(),
        )
        ItemTouchHelper(callback).attachToRecyclerView(this)
        dragHelper = callback
    }

    companion object {
        /** No item flags (the value the end-of-drag callback reads). */
        const val NO_FLAGS = 0
    }
}
