/*
 * Asks the view model's count delegate to request the count for the given product card.
 */
package app.draderex

import app.model.basket.ProductCardViewData

class QuantityControlAbTestLambda(
    private val viewModel: QuateVelViewModel,
    private val abTest: ProductCardViewData,
) {
    suspend operator fun invoke() {
        viewModel.countDelegate.requestCount(abTest)
    }
}
