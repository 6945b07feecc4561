/*
 * Exposes an OrderModeHelper publicly and adds no behaviour of its own.
 */
package bonus2

import ordermode.OrderModeHelper

class BonusOrderModeUseCase(
    val orderModeHelper: OrderModeHelper,
)
