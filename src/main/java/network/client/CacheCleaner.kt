/*
 * Empties the OkHttp response cache and the HTTP caches of both Apollo clients held by the GraphQL
 * client. The two steps sit in separate try blocks, so a logged IOException in the first still
 * lets the second run.
 */
package network.client

import graphql.GraphQLClient
import okhttp3.OkHttpClient
import com.apollographql.apollo3.cache.http.httpCache
import java.io.IOException
import timber.log.Timber

internal class CacheCleaner(private val httpClient: OkHttpClient, private val qlClient: GraphQLClient) {
    fun clearCaches() {
        try {
            // A client built without a cache makes this a no-op.
            httpClient.cache?.evictAll()
        } catch (e: IOException) {
            Timber.e(e, "Failed to clear HTTP cache")
        }

        try {
            qlClient.apolloClient.httpCache.clearAll()
            // Skipped if the clear on the line above throws.
            qlClient.eitherApolloClient.httpCache.clearAll()
        } catch (e: IOException) {
            Timber.e(e, "Failed to clear GQL cache")
        }
    }
}
