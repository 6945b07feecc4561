package checkin.domain.usecase

import app.checkout7.Product2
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
    ) = with(getMemberUseCase.getMemberState()) {
        // A cached member state sends a null memberId.
        val memberId = this.memberId.takeUnless { this.isCached }
        // A missing loyalty card is only logged. Slots still load.
        if (loyaltyCard == null) {
            Logger.t("CDS-27253")
            Logger.e(IllegalStateException("Using cached member when loading slots."))
        }

        val isOrderMode = isOrderModeUseCase()
        // Order mode uses the order's lines, otherwise the list's. A missing order or list gives
        // null productIds.
        val listLines =
            if (isOrderMode) orderModeHelper.getOrder()?.inOrderLines else orderModeHelper.getMyList()?.lines
        val productIds = listLines?.map { it.shoppable }
            ?.filterIsInstance<Product2>()
            ?.map { it.productId.toInt() }

        slotRepository.getSlots(
            deliveryTarget = target,
            memberId = memberId,
            productIds = productIds,
        )
    }
}
