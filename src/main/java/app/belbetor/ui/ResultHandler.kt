/*
 * Runs one of two captured callbacks behind a two-argument function type. Kind 0 invokes the
 * captured lambda only when it is non-null, and every other kind repopulates the filter view
 * model.
 */
package app.belbetor.ui

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.filterable.BaseProductFilterViewModel
import app.offers.mapper.ProductTrackingIdProvider

// Two-argument callback; kind selects which captured callback this instance runs.
class ResultHandler(
	private val language: Any?,
	private val kind: Int,
) : (Any?, Any?) -> Unit
{
	override fun invoke(value: Any?, source: Any?) {
		if (kind == 0)
			(language as (() -> Unit)?)?.invoke()
		else
			(language as BaseProductFilterViewModel).repopulate(value as ItemRelativePosition, source as ProductCardViewData, ProductTrackingIdProvider.productKey(value, "position", source, "product"))
		
	}
}
