package checkin.domain.usecase

import belvatra.repository.ScratchingCampaignRepository

/**
 * The member's office delivery location id, as the slot repository gives it; null when there is none.
 */
class OfficeLocationIdUseCase(
    private val slotRepository: ScratchingCampaignRepository
) {
    suspend operator fun invoke(): Long? = slotRepository.getOfficeLocationId()
}
