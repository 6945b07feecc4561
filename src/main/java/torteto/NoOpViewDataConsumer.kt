/*
 * Accepts basket product card view data and does nothing with it.
 */
package torteto

import app.model.basket.BasketProductCardViewData

class NoOpViewDataConsumer : Function1<BasketProductCardViewData, Unit> {

	override fun invoke(it: BasketProductCardViewData) {
	}
}
