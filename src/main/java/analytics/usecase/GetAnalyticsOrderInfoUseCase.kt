package analytics.usecase

import app.order2.OrderModel

/**
 * The order an interaction event is attributed to: the one the member is changing, if any.
 */
class GetAnalyticsOrderInfoUseCase(
    private val activeOrder: () -> OrderModel?,
) {
    operator fun invoke(): OrderModel? = activeOrder()
}
