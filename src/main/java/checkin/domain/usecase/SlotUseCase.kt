/*
 * Holds the repository named slotRepository but declares no methods.
 */
package checkin.domain.usecase

import belvatra.repository.ScratchingCampaignRepository

class SlotUseCase(
    private val slotRepository: ScratchingCampaignRepository
)
