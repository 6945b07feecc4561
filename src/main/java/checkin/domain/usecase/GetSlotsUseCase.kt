/*
 * Loads slot days for a delivery target. It passes the member id, which is null for anonymous
 * members, and the ids of the product lines from the current order in order mode, or from the list
 * otherwise.
 */
package checkin.domain.usecase

import app.checkout7.Product2
import app.delivery.DeliveryTarget
import app.slot.SlotDayModel
import listdomain.IsOrderModeUseCase
import app.member.holder.GetMemberUseCase
import belvatra.repository.ScratchingCampaignRepository
import logging.Logger
import ordermode.OrderModeHelper

class GetSlotsUseCase(
    private val slotRepository: ScratchingCampaignRepository,
    private val getMemberUseCase: GetMemberUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val orderModeHelper: OrderModeHelper,
) {
    suspend operator fun invoke(
        target: DeliveryTarget,
    ): List<SlotDayModel> = with(getMemberUseCase.getMemberState()) {
        val memberId = id.toLong().takeUnless { isAnonymous }
        // An empty card list is only logged. Slot loading still goes ahead.
        if (cards.isEmpty()) {
            Logger.tag("CDS-27253").e(IllegalStateException("Using cached member when loading slots."), "no loyalty card")
        }

        val isOrderMode = isOrderModeUseCase()
        val listLines =
            if (isOrderMode) orderModeHelper.order?.lines else orderModeHelper.myList?.lines
        // Lines that are not products are dropped. If the order or list is null, the product id
        // list stays null rather than empty.
        val productIds = listLines?.map { it.shoppable }
            ?.filterIsInstance<Product2>()
            ?.map { it.webshopId.toInt() }

        slotRepository.getSlots(
            deliveryTarget = target,
            memberId = memberId,
            productIds = productIds,
        ) as List<SlotDayModel>
    }
}
