/*
 * Reserves a gap after each item and paints a divider drawable into it, choosing lines by layout
 * manager: a bottom line for vertical lists and grid rows, and a right line for horizontal lists
 * and for grid cells when spanCount is above 1. getItemOffsets sizes the right and bottom gaps
 * from the drawables' intrinsic width and height, and onDraw paints each line inside those gaps.
 * Both drawing passes first gather each visible child's decorated bottom with collectBottoms, and
 * sameGroup treats children with equal bottoms as one row. The bounds Rect is scratch space that
 * every measurement reuses.
 */
package app.recycler.decoration

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Unified divider for RecyclerView lists and grids.
 *
 * **Linear lists** (vertical): draws a horizontal line at the bottom of each item.
 * **Linear lists** (horizontal): draws a vertical line on the right of each item.
 * **Grid lists**: with spanCount > 1 draws a vertical line on the right of each cell
 * except the last cell of a full row, and a horizontal line at the bottom of each row.
 *
 * Items whose `View.getTag()` is `"no_divider"` are skipped. Items with
 * `View.getHeight() == 0` get no horizontal line.
 */
class DividerItemDecoration(
    context: Context,
    val includeMargins: Boolean = true,
    @DimenRes dividerSizeRes: Int = R.dimen.space_xs,
) : RecyclerView.ItemDecoration() {
    /**
     * If either drawable is null, getItemOffsets reserves no space for any item.
     */
    val horizontalDivider: Drawable? =
        context.getDrawable(R.drawable.ic_divider)
    val verticalDivider: Drawable? =
        context.getDrawable(R.drawable.ic_divider_vertical)
    /**
     * This is not the line thickness: it insets horizontal lines from both ends, and a resource id
     * of 0 means no inset.
     */
    val dividerSize: Int =
        if (dividerSizeRes != 0) {
            context.resources.getDimensionPixelSize(dividerSizeRes)
        } else {
            0
        }

    /**
     * Each getDecoratedBoundsWithMargins call overwrites it, so its value is only valid right
     * after such a call.
     */
    val bounds: Rect = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.layoutManager

        // Skipped or divider-less items get a zero offset, so no gap is reserved for them.
        if (horizontalDivider == null || verticalDivider == null || view.tag == "no_divider") {
            outRect.set(0, 0, 0, 0)
            return
        }

        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first;
        // other managers leave outRect unchanged.
        when (layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                // A multi-column grid reserves a right gap for the vertical line and a bottom gap
                // for the row line; a single column needs only the bottom gap.
                if (spanCount > 1) {
                    outRect.set(
                        0,
                        0,
                        verticalDivider.intrinsicWidth,
                        horizontalDivider.intrinsicHeight,
                    )
                } else {
                    outRect.set(0, 0, 0, horizontalDivider.intrinsicHeight)
                }
            }

            is LinearLayoutManager -> {
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.set(0, 0, verticalDivider.intrinsicWidth, 0)
                } else {
                    outRect.set(0, 0, 0, horizontalDivider.intrinsicHeight)
                }
            }

            else -> Unit
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The grid check comes first for the same reason as in getItemOffsets, because a grid
        // would also match the linear branch.
        when {
            parent.layoutManager is GridLayoutManager -> {
                val glm = parent.layoutManager as GridLayoutManager
                if (glm.spanCount > 1) {
                    // Vertical lines are drawn first, so horizontal lines are painted over them
                    // where they cross.
                    drawVerticalDividers(canvas, parent, true)
                }
                drawHorizontalDividers(canvas, parent)
            }

            parent.layoutManager is LinearLayoutManager -> {
                val llm = parent.layoutManager as LinearLayoutManager
                if (llm.orientation == LinearLayoutManager.HORIZONTAL) {
                    drawVerticalDividers(canvas, parent, false)
                } else {
                    drawHorizontalDividers(canvas, parent)
                }
            }

            else -> Unit
        }
    }

    fun drawVerticalDividers(
        canvas: Canvas,
        parent: RecyclerView,
        isGridLayout: Boolean,
    ) {
        val divider = verticalDivider ?: return
        val dividerWidth: Int = divider.intrinsicWidth

        canvas.save()

        // The list is indexed by the child's position in the parent, which is the same counter
        // used in the loop below.
        val itemBottoms: ArrayList<Int> = collectBottoms(parent)

        var position = 0
        for (child in parent.children) {
            val currentIndex = position++
            val nextIndex = currentIndex + 1

            if (child.tag == "no_divider") {
                continue
            }

            // Columns are only counted at a row's last visible cell, where the next child's bottom
            // differs or there is no next child. With spanCount 3 and bottoms
            // [100,100,100,200,200], child 2 counts back through children 1 and 0, reaches
            // colIndex 3 and is skipped; child 4 counts back to child 3 only, gets colIndex 2 and
            // keeps its line.
            if (isGridLayout && !sameGroup(currentIndex, nextIndex, itemBottoms)) {
                val glm: GridLayoutManager = parent.layoutManager as GridLayoutManager
                val spanCount: Int = glm.spanCount
                var colIndex: Int = 1

                val refBottom: Int = itemBottoms[currentIndex]
                var k: Int = currentIndex - 1
                while (k >= 0 && itemBottoms[k] == refBottom) {
                    colIndex++
                    k--
                }

                // the last cell of a full row gets no vertical line
                if (colIndex == spanCount) {
                    continue
                }
            }

            if (parent.layoutManager != null) {
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            }
            // Adding the translation keeps the line with the child while it is animated.
            val top: Int = bounds.top + child.translationY.roundToInt()
            val bottom: Int = bounds.bottom + child.translationY.roundToInt()
            val right: Int = bounds.right + child.translationX.roundToInt()
            // The line fills the last dividerWidth pixels of the decorated bounds, which is the
            // right gap reserved in getItemOffsets.
            val left: Int = right - dividerWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }

    fun drawHorizontalDividers(
        canvas: Canvas,
        parent: RecyclerView,
    ) {
        canvas.save()

        // Lines span the parent width minus dividerSize at each end, unless clipToPadding narrows
        // them to the padded area.
        var left: Int = dividerSize
        var right: Int = parent.width - dividerSize
        if (parent.clipToPadding) {
            left = parent.paddingLeft + dividerSize
            right = parent.width - dividerSize - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        }

        val itemBottoms = collectBottoms(parent)

        val divider = horizontalDivider!!
        val dividerHeight: Int = divider.intrinsicHeight

        var position = 0
        for (child in parent.children) {
            val i = position++

            if (child.tag == "no_divider") {
                continue
            }

            // Only the first child of each row draws, and its line spans the full width, so a grid
            // row gets one line. With bottoms [100,100,200], child 0 draws because index -1 fails
            // sameGroup, child 1 matches child 0 and is skipped, and child 2 draws.
            if (child.height == 0 || sameGroup(i - 1, i, itemBottoms)) {
                continue
            }

            if (parent.getChildAt(i) == null) {
                continue
            }

            val bottom: Int = itemBottoms[i]
            // The line occupies the bottom dividerHeight pixels of the decorated bounds, which is
            // the bottom gap from getItemOffsets.
            val top: Int = bottom - dividerHeight

            // The line is narrowed by the child's own left and right margins; layout params
            // without margins count as 0.
            if (includeMargins) {
                val lpLeft: Int =
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                val lpRight: Int =
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                divider.setBounds(left + lpLeft, top, right - lpRight, bottom)
            } else {
                divider.setBounds(left, top, right, bottom)
            }
            divider.draw(canvas)
        }

        canvas.restore()
    }

    /**
     * Collects each child's decorated bottom, shifted by its vertical translation,
     * indexed by child position so both drawing passes use the same bottom values.
     */
    fun collectBottoms(parent: RecyclerView): ArrayList<Int> {
        val itemBottoms = ArrayList<Int>(parent.childCount)
        // Filling the list with zeros makes its size equal childCount, so the indexed assignments
        // below stay in range; the constructor capacity alone adds no elements.
        repeat(parent.childCount) { itemBottoms.add(0) }

        var position = 0
        for (child in parent.children) {
            val i = position++

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // This uses the same translation adjustment as drawVerticalDividers, so each bottom
            // matches where the child is drawn.
            itemBottoms[i] = bounds.bottom + child.translationY.roundToInt()
        }
        return itemBottoms
    }

    /**
     * sameGroup returns false when i is negative or j is past the end, which makes the first and
     * last children row boundaries.
     */
    companion object {
        /**
         * Returns true when positions at index [i] and [j] belong to the same
         * visual group (items whose bounds bottoms are equal).
         */
        fun sameGroup(
            i: Int,
            j: Int,
            bottoms: ArrayList<Int>,
        ): Boolean = i >= 0 && j < bottoms.size && bottoms[i] == bottoms[j]
    }
}
