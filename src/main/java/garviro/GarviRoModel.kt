/*
 * Holds the collage inputs and derives from them whether it is empty, how many rows it has and how
 * many items go in a row, with at most two. getItemSpacing turns maxCollageHeight into a per-row
 * height in Dp, less a padding share. Equality and hashing use only the inputs.
 */
package garviro

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import image.source.ImageSource
import kotlin.math.ceil

class GarviRoModel(
    val items: List<ImageSource.Urls>,
    val gridContentPadding: Dp,
    val maxCollageHeight: Int
) {
    val empty = items.isEmpty()
    val maxRows = 2
    /**
     * For example, 5 items give ceil(2.5) = 3 rows, and 0 items give 0.
     */
    val rowCount = ceil(items.size / maxRows.toDouble()).toInt()
    /**
     * One item gives 1, no items give 0, and anything larger gives 2.
     */
    val itemsPerRow = if (items.size < maxRows) items.size else maxRows

    @Composable
    fun getItemSpacing(): Dp {
        return with(LocalDensity.current) {
            // maxCollageHeight is read as pixels and split evenly: 600 px over 3 rows gives 200
            // px.
            val intDp = (maxCollageHeight / rowCount).toDp()

            // This is integer division first: 3 rows with 2 per row give 1, so one padding value
            // in pixels is subtracted.
            val dp = (rowCount / itemsPerRow * gridContentPadding.value).toDp()

            intDp - dp
        }
    }

    /**
     * Derived values are left out, so a model equals a fresh one with the same inputs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarviRoModel) return false

        if (items != other.items) return false
        if (gridContentPadding != other.gridContentPadding) return false
        if (maxRows != other.maxRows) return false
        return maxCollageHeight == other.maxCollageHeight
    }

    /**
     * This uses the same fields as equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + gridContentPadding.hashCode()
        result = 31 * result + maxRows
        result = 31 * result + maxCollageHeight
        return result
    }

    override fun toString(): String {
        return "GarviRoModel(" +
                "items=$items, " +
                "gridContentPadding=$gridContentPadding, " +
                "maxRows=$maxRows, " +
                "maxCollageHeight=$maxCollageHeight" +
                ")"
    }
}
