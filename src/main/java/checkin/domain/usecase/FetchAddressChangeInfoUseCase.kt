package checkin.domain.usecase

import app.region.RegionRepository
import app.slot.AddressChangeInfoModel
import belvatra.repository.ScratchingCampaignRepository

/**
 * Depends on the campaign repository and the region repository.
 */
class FetchAddressChangeInfoUseCase(
    private val slotRepository: ScratchingCampaignRepository,
    private val regionRepository: RegionRepository
) {
    /**
     * The one-time address change screen's title and text for the member's region (the
     * address change view models read it; the repository answers an empty model when the fetch fails).
     */
    suspend operator fun invoke(): AddressChangeInfoModel =
        slotRepository.getOneTimeAddressChangeInfo(regionRepository.getRegion())
}
