package app.checkout

import app.model.basket.ProductCardViewData

/**
 * Predicate over grid entries, kind-switched like the other lambda classes; only kind 3 is used
 * (calculateVisibleCount): it matches the first entry that is not a product card, e.g. a lane.
 */
class DismissActivity(@JvmField val kind: Int) : Function1<Any?, Boolean> {
    override fun invoke(argument: Any?): Boolean = argument !is ProductCardViewData
}
