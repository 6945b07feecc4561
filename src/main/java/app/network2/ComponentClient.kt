/*
 * Fetches the entry points of one lane through the GraphQL client, as the ComponentFetcher
 * implementation. fetchComponent builds one request from the lane code, a fixed version argument,
 * a mapper and the caller's headers, and returns the operationCall result untyped.
 */
package app.network2

import app.document.remote.EntryMapper
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchMyLaneEntryPointsQuery as FetchLaneEntryPointsQuery
import app.lane2.LaneItem
import app.lists.ProductListRequest as LaneEntryPointsRequest
import app.query.params.toHeaderList
import graphql.GraphQLClient

class ComponentClient(
    private val client: GraphQLClient,
) : ComponentFetcher {

    /**
     * Nothing is stored between calls, so each call sends a new request. The header map becomes
     * one HttpHeader per entry.
     */
    override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? {
        return client.operationCall(
            LaneEntryPointsRequest(
                FetchLaneEntryPointsQuery(
                    laneCode,
                    Optional.Present("8.76")
                ),
                @Suppress("UNCHECKED_CAST") (EntryMapper(2) as (FetchLaneEntryPointsQuery.Data, List<Error>) -> List<LaneItem>?),
                false,
                headers.toHeaderList()
            )
        )
    }
}
