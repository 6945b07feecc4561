package checkin.domain.usecase

import app.delivery.RenbenorMethod
import app.member.holder.IsMemberLoggedInUseCase
import app.order2.DeliveryType
import region.GetRegionUseCase
import belvatra.repository.ScratchingCampaignRepository
import belvatra.repository.ScratchingItemsRepository

class DeliveryOptionsUseCase(
    private val renbenorMethodRepository: ScratchingItemsRepository,
    private val slotRepository: ScratchingCampaignRepository,
    private val isMemberB2BUseCase: IsMemberLoggedInUseCase,
    private val getRegionUseCase: GetRegionUseCase
) {
    /**
     * Returns null only when the repository yields null; otherwise the same list with every entry
     * of exactly one delivery type removed.
     */
    suspend fun getDeliveryMethods(): List<RenbenorMethod>? {
        val isHomeDeliveryB2B = isMemberB2BUseCase.isMemberLoggedIn()
        // Only logged-in members trigger the office location fetch; for others it stays null, so
        // office delivery is always the type removed.
        val updateDate = if (isHomeDeliveryB2B) slotRepository.getOfficeLocationId() else null

        val region = getRegionUseCase.regionRepository.getRegion()

        return with(renbenorMethodRepository.loadScratchingItems(region)) methods@{
            this ?: return@methods null

            // hide home delivery for B2B members with a known office location when office delivery is offered,
            // otherwise hide office delivery
            val removeType =
                if (isHomeDeliveryB2B && updateDate != null && any { it.type == DeliveryType.OfficeDelivery }) {
                    DeliveryType.HomeDelivery
                } else {
                    DeliveryType.OfficeDelivery
                }

            filter { it.type != removeType }
        }
    }
}
