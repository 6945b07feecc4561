package checkin.domain.usecase

import belvatra.repository.ScratchingDetailsRepository

/**
 * Holds a ScratchingDetailsRepository and declares no members.
 */
class PupUseCase(
    private val pupRepository: ScratchingDetailsRepository
) {
}
