package pageentries.domain

import app.network.parseParams

/** Splits the requested query and the returned targeted headers into their parameter maps. */
class ConvertGraphQLHeadersToMapUseCase {
    fun parseQueryPair(incomingQuery: String?, baseQuery: String?): Pair<Map<String, String>, Map<String, String>> {
        val argsQueryMap = baseQuery?.parseParams()
            .orEmpty()
        val deeplinkQueryMap = incomingQuery?.parseParams()
            .orEmpty()

        // First holds the incoming deeplink query, second the base query; either side is empty when
        // its string is null.
        return deeplinkQueryMap to argsQueryMap
    }
}
