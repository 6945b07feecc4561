/*
 * A vertical list RecyclerView that can save and restore its scroll spot as a pair of position and
 * pixel offset, and can add drag and drop. enableDragAndDrop must run after the adapter is set and
 * before setDraggingEnabled, because it creates the callback that setDraggingEnabled changes.
 */
package nl.ah.appie.mylist.mylistview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dragdrop.ListItemTouchHelperAdapter
import listcomponents.BaseListAdapter
import listcomponents.ListItemTouchHelperCallback
import nl.ah.appie.util.grid.disableChangeAnimations
import ordermode.OrderModeHelper
import vibration.VibrationPlayer

class ListRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    init {
        layoutManager = LinearLayoutManager(context)
        disableChangeAnimations()
    }

    /**
     * Returns a negative position with offset 0 when h1 gives no position; the cast fails if the
     * layout manager was replaced with another type.
     */
    fun getCurrentScrollPositionWithOffset(): Pair<Int, Int> {
        val layoutManager = layoutManager as LinearLayoutManager

        val pos = layoutManager.h1()
        var offset = 0

        if (pos >= 0) {
            val view = layoutManager.E(pos)!!
            offset = layoutManager.S(view) - layoutManager.d0(view)
        }

        return Pair(pos, offset)
    }

    fun scrollToPositionWithOffset(positionWithOffset: Pair<Int, Int>) {
        val (pos, offset) = positionWithOffset

        // A negative position is ignored, so nothing scrolls.
        if (pos >= 0) {
            val layoutManager = layoutManager as LinearLayoutManager
            layoutManager.C1(pos, offset)
        }
    }

    /**
     * Set only by enableDragAndDrop; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var touchHelperCallback: ListItemTouchHelperCallback

    fun setDraggingEnabled(enabled: Boolean) {
        touchHelperCallback.longPressDragEnabled = enabled
    }

    fun enableDragAndDrop(
        orderModeHelper: OrderModeHelper,
        vibrationPlayer: VibrationPlayer,
        dragIcon: View
    ) {
        val adapter = adapter
        // Throws IllegalArgumentException when no adapter is set or when it is not a
        // BaseListAdapter.
        require(adapter is BaseListAdapter) { "Adapter for ListRecyclerView must be a BaseListAdapter" }
        val itemTouchHelperAdapter = ListItemTouchHelperAdapter(orderModeHelper, this, dragIcon)
        val touchHelperCallback =
            ListItemTouchHelperCallback(adapter, context, itemTouchHelperAdapter, vibrationPlayer, true)
        this.touchHelperCallback = touchHelperCallback
        ItemTouchHelper(touchHelperCallback).attachToRecyclerView(this)
    }
}
