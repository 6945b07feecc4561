package app.recipes

import app.cooking.base.CookingStepType
import app.swipe.ItemRelativePosition
import itemstate.ItemState
import lazygrid.ItemSpan
import lazygrid.LazyItemProviderScope
import lazygrid.itemSpan
import listitem.ListItem

/**
 * Shared callback whose behaviour is chosen by id; each branch casts its arguments and throws
 * ClassCastException on the wrong types.
 */
class ItemCallbacks(private val id: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (id) {
            0 -> {
                // Each item takes a single cell
                p1 as LazyItemProviderScope
                // Span of 1 means the item never stretches across grid columns.
                return ItemSpan(itemSpan(1))
            }

            1 -> {
                // Callback that ignores both arguments
                p1 as ListItem
                p2 as ItemState
                // Both casts still run, so the wrong argument types fail here even though the
                // result is Unit.
                return Unit
            }

            else -> {
                // Pairs the step item type with the given index
                val index = p1 as Int
                p2 as ItemRelativePosition
                // For example, index 3 yields (STEP_ITEM, 3).
                return Pair(CookingStepType.STEP_ITEM, index)
            }
        }
    }
}
