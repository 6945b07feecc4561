/*
 * Lets a list row be swiped away when it holds an Item. Movement flags are chosen per row, a red
 * strip with a tinted icon is painted behind the row while it is swiped, and a finished swipe
 * passes the row's Item to swipeListener. Rows are looked up by adapter position in adapter.items,
 * so a row with no position or a non-Item entry is neither swipeable nor reported.
 */
package app.dranerix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.belbetor.rules.hasAikFlag
import app.belbetor.rules.hasBokFlag
import app.ui.items.ClickHandler
import app.ui.listitems.AdapterDelegateList
import nl.ah.appie.dto.belbetor.Item

internal class BelbetorSwipeCallback(
    private val adapter: AdapterDelegateList,
    private val context: Context,
    swipeListener: (Item) -> Unit
) : ItemTouchHelper.Callback() {
    private val swipeListener: (Item) -> Unit = swipeListener
    /**
     * Created on the first swipe frame and reused for every later frame.
     */
    private val swipeBackground: Lazy<Drawable> =
        lazy {
            ColorDrawable(Color.RED)
        }
    /**
     * Loaded and tinted once, on first use; requireNotNull throws if the resource cannot be
     * loaded.
     */
    private val deleteIcon: Lazy<Drawable> =
        lazy {
            val drawable: Drawable = requireNotNull(ContextCompat.getDrawable(context, 2131231964))
            val color: Int = -1
            DrawableCompat.setTint(drawable, color)
            drawable
        }
    private val iconMargin: Lazy<Int> = lazy(SixteenDpPixelsProvider())

    /**
     * Configure swipe directions.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swiping to the left is only allowed for items without either flag
        val position: Int = viewHolder.bindingAdapterPosition
        // A position of -1 means the holder is not bound; getOrNull also gives null past the end
        // of the list.
        val listDelegateItem: Any? =
            if ((position == -1)) {
                null
            } else {
                adapter.items.getOrNull(position)
            }

        // Anything but an Item gets 0, no movement at all; flagged Items get 15 instead of 1039,
        // and 1039 holds every bit of 15 plus one more.
        val result: Int =
            if (listDelegateItem !is Item) {
                0
            } else {
                if (listDelegateItem.hasBokFlag() || listDelegateItem.hasAikFlag()) 15 else 1039
            }

        return result
    }

    /**
     * Scrolls out of bounds at a fixed speed of 10 in the direction of the overflow.
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // signum gives -1, 0 or 1, so an overflow of -37 px scrolls -10 per call and no overflow
        // scrolls 0.
        val direction: Int = Math.signum(viewSizeOutOfBounds.toFloat()).toInt()

        val speed: Int = 10
        return direction * speed
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val view: View = viewHolder.itemView

        if ((actionState == 1 && (viewHolder.bindingAdapterPosition > -1))) {
            // Setup background
            val background: Drawable = swipeBackground.value
            val right: Int = view.getRight()
            // dX is negative when the row moves left, so with right at 1080 and dX at -300 the
            // strip spans from 780 to the right edge.
            val left: Int = right + dX.toInt()
            val top: Int = view.getTop()
            val right2: Int = view.getRight()
            val bottom: Int = view.getBottom()
            background.setBounds(left, top, right2, bottom)
            swipeBackground.value.draw(canvas)

            // Setup icon at the right edge, vertically centered
            val iconHeight: Int = view.getBottom() - view.getTop()
            val icon: Drawable = deleteIcon.value
            val intrinsicHeight: Int = icon.getIntrinsicHeight()
            val intrinsicWidth: Int = icon.getIntrinsicWidth()
            val margin: Int = iconMargin.value
            val left2: Int = view.getRight() - margin - intrinsicWidth
            val right3: Int = view.getRight() - margin
            // Centres the icon vertically: a row from 100 to 260 with a 48 px icon places it from
            // 156 to 204.
            val top2: Int = view.getTop() + (iconHeight - intrinsicHeight) / 2
            val bottom2: Int = intrinsicHeight + top2
            icon.setBounds(left2, top2, right3, bottom2)
            deleteIcon.value.draw(canvas)
        }

        // Runs after painting so the default handling still moves the row over what was drawn.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Refuses every move, so rows can never be reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Determine item from viewholder, action handled only for Item
        val position: Int = viewHolder.bindingAdapterPosition
        val listDelegateItem: Any? =
            if ((position == -1)) {
                null
            } else {
                adapter.items.getOrNull(position)
            }

        // A row with no position or a non-Item entry ends the swipe without a callback.
        if (listDelegateItem is Item) {
            swipeListener(listDelegateItem)
        }
    }
}
