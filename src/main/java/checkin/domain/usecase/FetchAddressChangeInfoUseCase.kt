package checkin.domain.usecase

import app.region.RegionRepository
import belvatra.repository.ScratchingCampaignRepository

/**
 * Depends on the campaign repository and the region repository.
 */
class FetchAddressChangeInfoUseCase(
    private val slotRepository: ScratchingCampaignRepository,
    private val regionRepository: RegionRepository
)
