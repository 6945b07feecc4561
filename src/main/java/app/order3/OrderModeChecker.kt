package app.order3

import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper

/**
 * Holds the order mode helper and use case together, with no logic of its own.
 */
class OrderModeChecker(
    val orderModeHelper: OrderModeHelper,
    val isOrderModeUseCase: IsOrderModeUseCase
)
