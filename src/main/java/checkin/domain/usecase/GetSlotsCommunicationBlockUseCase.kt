package checkin.domain.usecase

import belvatra.repository.ScratchingCampaignRepository
import app.region.RegionRepository

class GetSlotsCommunicationBlockUseCase(
    private val slotRepository: ScratchingCampaignRepository,
    private val regionRepository: RegionRepository,
) {

    /**
     * The region is read again on every call and is not kept.
     */
    suspend operator fun invoke(type: DeliveryType): SharedSlotsOfferDetails {
        return slotRepository.getCommunicationBlock(deliveryType = type, region = regionRepository.getRegion())
    }

}
