package belvatra.repository

import app.delivery.PupModel
import app.delivery.PupOpeningHours
import arrow.core.Either
import app.util.result.ApiError

interface ScratchingDetailsRepository {
    /**
     * Failures are returned as ApiError inside Either rather than thrown.
     */
    suspend fun fetchScratchings():Either<ApiError, List<PupModel>>
    suspend fun fetchScratchingById(id:Int):PupModel?
    suspend fun getPupLocationById(id:Int):Either<ApiError, List<PupOpeningHours>>
}
