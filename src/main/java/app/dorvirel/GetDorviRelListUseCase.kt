/*
 * Builds a FetchDorviRelTransactionQuery from paging values and an optional key, then returns
 * whatever the repository's fetchRemoteStamps returns for it.
 */
package app.dorvirel

import app.graphql3.FetchDorviRelTransactionQuery
import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional.Present
import app.model4.OffsetLimitPagination
import dorvirel.repository.DorviRelRepository

class GetDorviRelListUseCase(
    private val dorviRelRepository: DorviRelRepository,
) {
    /**
     * A null key becomes Optional.Absent, so the variable is left out of the query rather than
     * sent as null; offset and limit go into OffsetLimitPagination.
     */
    suspend fun fetchStamps(
        offset: Int,
        limit: Int,
        key: String?,
    ) =
        dorviRelRepository.fetchRemoteStamps(
            FetchDorviRelTransactionQuery(
                OffsetLimitPagination(
                    limit = limit,
                    offset = offset,
                ),
                if (key == null) Absent else Present(key),
            ),
        )
}
