/*
 * Drives swipe gestures on list items and paints a background plus a side icon under an item while
 * it is being swiped. When an item is picked up, onSelectedChanged caches the background and icon
 * rectangles from the item's position. onChildDraw then paints into those rectangles on every
 * frame of the swipe before the default translation runs. Subclasses only decide, per view holder,
 * whether swiping is allowed.
 */
package app.swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sign

abstract class SwipeActionCallback(
    val context: Context,
    @DrawableRes private val leftIconRes: Int?,
    @DrawableRes private val rightIconRes: Int?,
    @DrawableRes private val backgroundRes: Int?,
    @DimenRes private val iconMarginRes: Int?,
    private val swipeFlagsStart: Int?
) : ItemTouchHelper.Callback() {

    /**
     * Fixed value 3, shifted into the third byte of the movement flags.
     */
    private val swipeFlagsEnd: Int? = 3

    /**
     * Both background properties load the same resource, and each stays null when no background
     * resource is given.
     */
    private val backgroundEnd by lazy {
        backgroundRes?.let {
            context.getDrawable(it)
        }
    }
    private val backgroundStart by lazy {
        backgroundRes?.let {
            context.getDrawable(it)
        }
    }
    private val iconEnd by lazy {
        rightIconRes?.let {
            context.getDrawable(it)
        }
    }
    private val iconStart by lazy {
        leftIconRes?.let {
            context.getDrawable(it)
        }
    }
    /**
     * Pixel margin between an icon and the item's edge, 0 when no dimension resource is given.
     */
    private val iconPadding by lazy {
        iconMarginRes?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    }
    private var hasSwipeState = false
    private var backgroundBounds: Rect? = null
    private var startIconBounds: Rect? = null
    private var endIconBounds: Rect? = null

    abstract fun isSwipeEnabled(viewHolder: RecyclerView.ViewHolder): Boolean

    /**
     * Start flags go to bits 8-15 (ItemTouchHelper's swipe slot) and the fixed 3 goes to bits
     * 16-23 (its drag slot). For example, LEFT|RIGHT = 12 gives 3072, plus 196608, for 199680 in
     * total.
     */
    final override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = if (isSwipeEnabled(viewHolder).not()) 0 else listOfNotNull(
        swipeFlagsStart?.shl(8),
        swipeFlagsEnd?.shl(8 * 2)
    ).fold(0) { a, b -> if (a == 0) b else a or b }

    final override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // Scroll by a fixed step in the direction of the overflow
        val direction = sign(viewSizeOutOfBounds.toFloat())
        // The step is -10, 0 or 10 pixels whatever the overflow size, so an overflow of -37
        // scrolls by -10.
        return (direction * 10).toInt()
    }

    /**
     * An item must move a fifth of its width to count as swiped.
     */
    final override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.2f

    /**
     * Fling speed never completes a swipe on its own, so only the distance threshold applies.
     */
    final override fun getSwipeEscapeVelocity(velocity: Float): Float = Float.MAX_VALUE

    final override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            when {
                dX != 0f -> {
                    // A positive dX (rightward) uses the start background and icon, and a negative
                    // dX uses the end ones.
                    val isRightSwipe = dX > 0
                    val backgroundDrawable = if (isRightSwipe) {
                        checkNotNull(backgroundStart) {
                            "backGroundStart cannot be null when left swipe is enabled."
                        }
                    } else {
                        checkNotNull(backgroundEnd) {
                            "backGroundEnd cannot be null when right swipe is enabled."
                        }
                    }
                    // Without cached bounds the drawable keeps whatever bounds it already had.
                    if (backgroundBounds != null) {
                        backgroundDrawable.bounds = backgroundBounds!!
                    }
                    backgroundDrawable.draw(canvas)
                    val icon = getIconDrawable(if (isRightSwipe) 0 else ItemTouchHelper.ACTION_STATE_SWIPE)
                    if (isRightSwipe && startIconBounds != null) {
                        icon.bounds = startIconBounds!!
                    }
                    if (!isRightSwipe && endIconBounds != null) {
                        icon.bounds = endIconBounds!!
                    }
                    icon.draw(canvas)
                }
            }
        }
        // Called after the painting, so the default behaviour still translates the item by dX over
        // the painted area.
        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }


    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder, passed when an item is released, leaves the cached rectangles as they
        // are.
        viewHolder?.run {
            val view = itemView
            view?.run {
                // Icon rectangles are only recomputed when start flags exist, and each side is set
                // only when its direction bit is present.
                swipeFlagsStart?.apply {
                    startIconBounds = when {
                        and(ItemTouchHelper.RIGHT) == ItemTouchHelper.RIGHT -> {
                            getIconBounds(
                                this@run,
                                0
                            )
                        }
                        else -> null
                    }

                    endIconBounds = when {
                        and(ItemTouchHelper.LEFT) == ItemTouchHelper.LEFT -> {
                            getIconBounds(
                                this@run,
                                ItemTouchHelper.ACTION_STATE_SWIPE
                            )
                        }
                        else -> null
                    }
                }
                // The background runs from x = 0 to the item's right edge, across the item's
                // vertical extent.
                backgroundBounds = Rect(
                    0,
                    top,
                    right,
                    bottom
                )
            }
        }
    }

    /**
     * ACTION_STATE_SWIPE selects the end icon and any other value selects the start icon. A
     * missing icon throws IllegalStateException.
     */
    fun getIconDrawable(actionState: Int): Drawable = when (actionState) {
        ItemTouchHelper.ACTION_STATE_SWIPE -> checkNotNull(iconEnd) {
            "iconEnd cannot be null when right swipe is enabled."
        }
        else -> checkNotNull(iconStart) {
            "iconStart cannot be null when left swipe is enabled."
        }
    }

    fun getIconBounds(itemView: View, actionState: Int): Rect {
        val itemHeight = itemView.bottom - itemView.top
        val icon = getIconDrawable(actionState)

        val iconHeight = icon.intrinsicHeight
        val iconWidth = icon.intrinsicWidth
        val iconMargin = iconPadding

        // Centres the icon vertically: an item from 100 to 200 with a 24 px icon gives top 138 and
        // bottom 162.
        val iconTop = itemView.top + (itemHeight - iconHeight) / 2
        val iconBottom = iconTop + iconHeight

        return when (actionState) {
            ItemTouchHelper.ACTION_STATE_SWIPE -> {
                // End icon: with right = 1080, margin 16 and width 24, it spans 1040-1064.
                val iconLeft = itemView.right - iconMargin - iconWidth
                val iconRight = itemView.right - iconMargin
                Rect(
                    iconLeft,
                    iconTop,
                    iconRight,
                    iconBottom
                )
            }
            else -> Rect(
                iconMargin,
                iconTop,
                iconMargin + iconWidth,
                iconBottom
            )
        }
    }
}
