/*
 * Adapts a position-and-item callback to the ATP card delegate; only ValidationOrderLineModel
 * items are mapped through viewDataMapper and reported via onProductShown, others are ignored.
 */
package torteto

import app.checkout.model.ValidationOrderLineModel
import app.swipe.ItemRelativePosition
import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate

class AtpItemClickBridge(private val delegate: AtpProductCardAdapterDelegate) : Function2<ItemRelativePosition, Any, Unit> {

	override fun invoke(position: ItemRelativePosition, item: Any) {
		(item as? ValidationOrderLineModel)?.let { delegate.onProductShown(position, delegate.viewDataMapper.invoke(it)) }
	}
}
