/*
 * Builds an ItemRelativePosition from the position alone, ignoring the item. For example, position
 * 3 gives ItemRelativePosition(3, null).
 */
package app.document.actions

import app.swipe.ItemRelativePosition
import alvovan.AlvoVanViewModel

class ProductPositionFactory(val viewModel: AlvoVanViewModel) : Function2<Int, Any, ItemRelativePosition> {

    override fun invoke(position: Int, item: Any): ItemRelativePosition {
        return ItemRelativePosition(position, null)
    }
}
