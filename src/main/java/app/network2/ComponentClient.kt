package app.network2

import app.document.remote.EntryMapper
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchLaneEntryPointsQuery
import app.lists.LaneEntryPointsRequest
import app.query.params.toHeaderList
import graphql.GraphQLClient

class ComponentClient(
    private val client: GraphQLClient,
) : ComponentFetcher {

    /**
     * Always sends the fixed optional "8.76" and EntryMapper(2), with the offline flag false.
     * Headers are converted per call, and the request goes through operationCall.
     */
    override suspend fun fetchComponent(laneCode: String, headers: Map<String, String>): Any? {
        return client.operationCall(
            LaneEntryPointsRequest(
                FetchLaneEntryPointsQuery(
                    laneCode,
                    Optional.Present("8.76")
                ),
                EntryMapper(2),
                false,
                headers.toHeaderList()
            )
        )
    }
}
