/*
 * Packs three two-argument functions into one class and picks one by variant. The arguments are
 * untyped and cast inside, so a wrong argument type throws ClassCastException.
 */
package app.hilt.fragment3

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.search5.InternalSearchState

class SearchLambda(val variant: Int) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any =
        when (variant) {
            // Whether the previous and the new search state match in the compared fields
            0 -> {
                val previous = p1 as InternalSearchState
                val new = p2 as InternalSearchState
                // Only these four fields are compared, so states that differ only in other fields
                // count as matching.
                previous.filters == new.filters && previous.sorting == new.sorting &&
                    previous.includedIngredients == new.includedIngredients &&
                    previous.excludedIngredients == new.excludedIngredients
            }

            1 -> {
                p1 as ItemRelativePosition
                p2 as ProductCardViewData
                Unit
            }

            else -> {
                p1 as String
                p2 as Boolean
                Unit
            }
        }
}
