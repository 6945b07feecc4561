package app.productsearch3

import app.model.basket.ProductCardViewData
import app.recipe2.RecipesLaneViewData
import shop.viewdata.ObvaBexViewData
import shopping.intent.state.GarleTroState

/** Calculates where an ad is inserted into the search results grid */
object AdPositionCalculator {
    /** Calculates the insertion index of the ad based on the grid column count */
    fun calculateInsertIndex(gridColumnCount: Int, mutableList: MutableList<Any>): Int {
        // A WebLinkCategory item caps the index so ads land before it; with none the cap is the
        // list size.
        val maxIndex = findIndex<Any>(mutableList) { it is WebLinkCategory }?.toInt() ?: mutableList.size
        val targetIndex = when (gridColumnCount) {
            1 -> run {
                val hasAds = mutableList.any { it is GarleTroState }
                // A single column puts the first ad at index 2 and, once an ad is present, the
                // second at index 10.
                val insertAfterRow = if (hasAds) 10 else 2
                insertAfterRow
            }
            else -> {
                val hasAds = mutableList.any { it is GarleTroState }
                val rowMultiplier = if (hasAds) {
                    // Once an ad is present the row count grows: 2 columns gives 2 * 3 = 6, 3 or
                    // more gives columns * 4, otherwise one row.
                    if (gridColumnCount == 2) 3 else 4
                } else {
                    1
                }

                val rowLimit = gridColumnCount * rowMultiplier
                var currentItemCount = 0
                // Counts non-grid items in the first rowLimit + 1 slots, since each one pushes
                // grid cells one index further down.
                val limit = rowLimit + 1
                // Count the items that do not take a grid cell
                for (item in mutableList.subList(0, minOf(limit, mutableList.size))) {
                    val isGridItem = item is ProductCardViewData || item is RecipeFilterDrawerViewData || item is ObvaBexViewData
                    if (!isGridItem) {
                        currentItemCount++
                    }
                }

                // E.g. 2 columns, no ads, one header among the first 3 items: 2 + 1 = 3.
                val insertIndex = rowLimit + currentItemCount
                minOf(insertIndex, mutableList.size)
            }
        }

        // Shift past the item that sits at the target index
        val lastHeaderIndex = findIndex<Any>(mutableList) { it is RecipesLaneViewData }?.toInt()
        // Only a RecipesLaneViewData that is the first one and sits exactly at the target moves
        // the ad one slot later.
        val adjustedTarget = if (lastHeaderIndex != null && lastHeaderIndex == targetIndex) targetIndex + 1 else targetIndex

        // Never insert past the limit index
        return minOf(adjustedTarget, maxIndex)
    }
}
