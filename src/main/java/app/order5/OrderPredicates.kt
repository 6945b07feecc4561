package app.order5

import app.order2.ClaimStatus
import app.order2.OrderModel

/**
 * True when the order is not reopenable and its state is one of IN_PREPARATION, PLANNED_FOR_DELIVERY or OUT_FOR_DELIVERY.
 */
internal fun OrderModel.isAwaitingDelivery(): Boolean =
    isReopenable == false && state in listOf(
        ClaimStatus.IN_PREPARATION,
        ClaimStatus.PLANNED_FOR_DELIVERY,
        ClaimStatus.OUT_FOR_DELIVERY,
    )
