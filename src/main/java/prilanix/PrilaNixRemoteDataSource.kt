package prilanix

import app.util.result.ApiError as Failure
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixAssignmentsDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVisitsDto
import result.Result2

/**
 * Remote access to PrilaNix; every call returns a Result2 instead of throwing, so failures arrive
 * as a Failure value.
 */
interface PrilaNixRemoteDataSource {
    suspend fun fetchAssignments(
        projectId: String?,
        productId: String?,
        cohort: String?,
    ): Result2<Failure, PrilaNixAssignmentsDto>
    suspend fun createVisits(
        projectId: String?,
        entityId: String?,
        cohort: String?,
        payload: PrilaNixVisitsDto,
    ): Result2<Failure, PrilaNixAssignmentsDto>
}
