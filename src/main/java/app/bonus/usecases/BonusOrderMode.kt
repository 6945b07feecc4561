package app.bonus.usecases

import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper

/**
 * Holds the order-mode helper and check; this class has no members.
 */
class BonusOrderMode(
    private val orderModeHelper: OrderModeHelper,
    private val isOrderModeUseCase: IsOrderModeUseCase,
)
