/*
 * Checks out the current order through the order repository and passes the given properties as its
 * parameters.
 */
package order.checkout.usecases

import app.checkout.model.CheckoutModel

class LoadCheckoutOrderCoroutine(
    private val useCase: LoadCheckoutUseCase,
    private val properties: Map<String, String>
) {

    suspend operator fun invoke(): CheckoutModel {
        // A missing order or order id throws IllegalStateException before the repository is
        // called.
        return useCase.orderRepository.checkout(
            useCase.orderModeHelper.order?.toOrderModel()?.orderId ?: error("Can't checkout without order"),
            parameters = properties
        )
    }
}
