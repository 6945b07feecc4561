/*
 * Turns a four-argument mapper into a three-argument function by always passing the stored
 * BonusPage as the last argument and casting the result.
 */
package app.bonus4

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import app.navigation.destinations.BonusPage
import app.swipe.ItemRelativePosition

/**
 * Indexed item adapter for bonus context.
 */
class IndexedItemAdapter(private val mapper: Function4<Int, Int, Any, BonusPage, Any>, private val owner: BonusPage) : Function3<Int, Int, Any, ItemRelativePosition> {
    override fun invoke(p1: Int, p2: Int, p3: Any): ItemRelativePosition {
        // The cast throws if the mapper returns null or anything other than an
        // ItemRelativePosition.
        return mapper.invoke(p1, p2, p3, owner) as ItemRelativePosition
    }
}
