/*
 * Only rows whose adapter entry is an Item can be swiped, and only to the left; dragging is off. A
 * completed swipe hands that Item to the listener.
 */
package zelfscanlist

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fl0.DelegateAdapter
import nl.ah.appie.dto.velvetia.Item

/** Lets the handscanner list's item rows be swiped to the left, which removes their item; other rows stay. */
class VelvetiaItemSwipeCallback(
    private val adapter: DelegateAdapter,
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: ItemSwipeListener,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Rows bound to other entries, such as a header, or at a position outside the list get no
     * swipe direction.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (adapter.items.getOrNull(viewHolder.bindingAdapterPosition) is Item) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * The item is looked up again by position; if that entry is no longer an Item, the swipe is
     * dropped.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (adapter.items.getOrNull(viewHolder.bindingAdapterPosition) as? Item)?.let(listener::onItemSwiped)
    }
}
