/*
 * Fetches the slot notice for a delivery type by reading the current region on each call and
 * passing both to the repository, which may yield null.
 */
package checkin.domain.usecase

import belvatra.repository.ScratchingCampaignRepository
import app.region.RegionRepository
import app.order2.DeliveryType
import app.slot.SlotNotice

class GetSlotsCommunicationBlockUseCase(
    private val slotRepository: ScratchingCampaignRepository,
    private val regionRepository: RegionRepository,
) {

    suspend operator fun invoke(type: DeliveryType): SlotNotice? {
        return slotRepository.getCommunicationBlock(deliveryType = type, region = regionRepository.getRegion())
    }

}
