package order.checkout.usecases

class LoadCheckoutOrderCoroutine(
    private val useCase: LoadCheckoutUseCase,
    private val properties: Map<String, String>
) {

    /**
     * Throws IllegalStateException when there is no current order or it has no order id.
     */
    suspend operator fun invoke(): OrderModel2 {
        return useCase.orderRepository.checkout(
            useCase.orderModeHelper.getOrder()?.toOrderModel()?.orderId ?: error("Can't checkout without order"),
            properties = properties
        )
    }
}
