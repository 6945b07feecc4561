/*
 * Builds an ItemRelativePosition from the adapter position, which must be an Int, or the cast
 * throws.
 */
package app.compose3

import app.swipe.ItemRelativePosition

internal class ImpressionKeyMapper : (Any, Any) -> ItemRelativePosition {
    override fun invoke(
        adapterPosition: Any,
        relativeX: Any
    ): ItemRelativePosition {
        return ItemRelativePosition(adapterPosition as Int, adapterPosition)
    }
}
