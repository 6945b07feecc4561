/*
 * Bundles a MemberCardHolder and an IsOrderModeUseCase as public properties, with no logic.
 */
package app.orderaccess

import app.member.holder.MemberCardHolder
import listdomain.IsOrderModeUseCase

class OrderAvailabilityChecker(
    val isOnlineOrderingAvailableUseCase: MemberCardHolder,
    val isOrderModeUseCase: IsOrderModeUseCase,
)
