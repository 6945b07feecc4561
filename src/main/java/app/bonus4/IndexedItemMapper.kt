/*
 * Turns a three-argument mapper into an (index, item) function by always passing the stored
 * BonusPage as the third argument and casting the result.
 */
package app.bonus4

import kotlin.jvm.functions.Function3
import app.navigation.destinations.BonusPage
import app.swipe.ItemRelativePosition
import kotlin.jvm.functions.Function2

/**
 * Maps (index, item) with the bonus page to an ItemRelativePosition.
 */
class IndexedItemMapper(private val mapper: Function3<Int, Any, BonusPage, Any>, private val owner: BonusPage) : Function2<Int, Any, ItemRelativePosition> {
    override fun invoke(p1: Int, p2: Any): ItemRelativePosition {
        // The cast throws if the mapper returns null or anything other than an
        // ItemRelativePosition.
        return mapper.invoke(p1, p2, owner) as ItemRelativePosition
    }
}
