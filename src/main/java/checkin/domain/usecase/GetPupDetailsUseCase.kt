/*
 * Combines a pickup point with its opening hours inside an Arrow either block, turning repository
 * failures into PupDetailsResult values instead of throwing.
 */
package checkin.domain.usecase

import app.delivery.PupModel
import app.helpers.ErrorReporter
import arrow.core.Either
import arrow.core.raise.either
import belvatra.repository.ScratchingDetailsRepository

class GetPupDetailsUseCase(
    private val pupRepository: ScratchingDetailsRepository
) {
    suspend operator fun invoke(pupId: Int): Either<PupDetailsResult, PupModel> = either {
        val openingHours = pupRepository.getPupLocationById(pupId).mapLeft { PupDetailsResult.Error(it) }.bind()
        // Reached only if the opening hours loaded; a null item is logged, then raised as
        // PupNotFound.
        val pupItem = requireNotNull(pupRepository.fetchScratchingById(pupId)) {
            ErrorReporter.logError("Pup not found for id $pupId")
            raise(PupDetailsResult.PupNotFound)
        }
        pupItem.withOpeningHours(openingHours)
    }
}
