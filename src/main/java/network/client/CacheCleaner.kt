package network.client

import graphql.GraphQLClient
import okhttp3.OkHttpClient
import java.io.IOException

internal class CacheCleaner(private val httpClient: OkHttpClient, private val qlClient: GraphQLClient) {
    fun clearCaches() {
        try {
            // The cache is nullable because a client may be built without a cache directory.
            httpClient.cache?.a()
        } catch (e: IOException) {
            HQ.a_2.a.f(e, "Failed to clear HTTP cache")
        }

        try {
            // Both Apollo clients are cleared in one try, so an IOException from the first skips
            // the second.
            M6.l_2.a(qlClient.apolloClient).c()
            M6.l_2.a(qlClient.eitherApolloClient).c()
        } catch (e: IOException) {
            HQ.a_2.a.f(e, "Failed to clear GQL cache")
        }
    }
}
