/*
 * Adapts the outer adapter's relative-position provider into a two-argument function, with the
 * view type fixed when the mapper is built.
 */
package app.bonus4

import app.swipe.ItemRelativePosition

class NestedItemMapper(
    val outer: TalmeVioAdapter,
    val viewType: Int,
) : Function2<Int, Any, ItemRelativePosition> {
    override fun invoke(position: Int, nestedItem: Any): ItemRelativePosition =
        outer.relativePositionProvider.getNestedRelativePosition(position, viewType, nestedItem)
}
