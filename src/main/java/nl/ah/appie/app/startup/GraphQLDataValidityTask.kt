/*
 * Startup task that, on a Default-dispatcher coroutine, clears the HTTP caches of both Apollo
 * clients each time the validity source emits. It calls complete() right after launching, so
 * collection keeps running after the task reports done.
 */
package nl.ah.appie.app.startup

import app.startup.StartupTask

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.cache.ValiditySource
import kotlinx.coroutines.Dispatchers
import graphql.GraphQLClient
import com.apollographql.apollo3.cache.http.httpCache

class GraphQLDataValidityTask(
    private val dataValidity: ValiditySource,
    private val graphQLClient: GraphQLClient
) : StartupTask() {

    override fun run() {
        launch(Dispatchers.Default) {
            // Clear the HTTP caches of both clients on every validity emission
            dataValidity.validityFlow.collectLatest {
                graphQLClient.apolloClient.httpCache.clearAll()
                graphQLClient.eitherApolloClient.httpCache.clearAll()
            }
        }
        complete()
    }
}
