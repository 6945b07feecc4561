/*
 * Supplies the entries of a horizontal lazy list as a callable object that LazyRow invokes with
 * its LazyListScope. Each entry gets the section's showAddToCart flag and four lambdas that
 * forward to the constructor's callbacks, adding the section title and the item's index where a
 * callback needs them.
 */
package app.cart.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition
import lane.item.LaneSection

/**
 * onItemSelected is nullable, and when it is null the selection lambda handed to each entry does
 * nothing.
 */
internal class CartItemsLazyRowContent(
    private val items: LaneSection<RecipeModelViewData>,
    private val onItemShown: (String, RecipeModelViewData, Int) -> Unit,
    private val title: String,
    private val onItemClick: (RecipeModelViewData, Int, String) -> Unit,
    private val onItemSelected: ((RecipeModelViewData) -> Unit)?,
    private val onAddToCartClicked: (RecipeModelViewData) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds one entry per element of the section's items, so an empty list adds no entries.
     */
    override fun invoke(scope: LazyListScope) {
        val list = items.items
        // onItemShown receives the position read back from an ItemRelativePosition built from the
        // index, while onItemClick gets the index itself. The title comes first for onItemShown
        // and last for onItemClick.
        scope.itemsIndexed(
            items = list,
            // items are keyed by their position in the list
            key = { index, _ -> index },
            itemContent = { index, item ->
                val relPos = ItemRelativePosition(index, null)
                ItemEntry(
                    items.showAddToCart,
                    item,
                    { onItemShown(title, item, relPos.position) }, // onItemShown
                    { onItemClick(item, index, title) }, // onItemClick
                    { onItemSelected?.invoke(item) }, // onItemSelected
                    { onAddToCartClicked(item) }, // onAddToCartClicked
                )
            },
        )
    }
}
