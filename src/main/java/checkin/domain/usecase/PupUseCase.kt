package checkin.domain.usecase

import app.delivery.PupModel
import app.util.result.ApiError
import arrow.core.Either
import belvatra.repository.ScratchingDetailsRepository
import result.Result2

/**
 * The pickup points the member can choose from (the pickup point selection's list and map).
 */
class PupUseCase(
    private val pupRepository: ScratchingDetailsRepository
) {
    suspend fun getPups(): Result2<ApiError, List<PupModel>> =
        when (val result = pupRepository.fetchScratchings()) {
            is Either.Right -> Result2.Success(result.value)
            is Either.Left -> Result2.Failure(result.value)
        }
}
