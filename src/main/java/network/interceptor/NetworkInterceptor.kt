/*
 * Routes a request to one of two ContentLoader instances, chosen by its operation type, and runs
 * the resulting response flow on the given dispatcher. It never calls chain.proceed, so any
 * interceptors after it in an InterceptorChain are not reached.
 */
package network.interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription
import content.loading.ContentLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo3.api.Operation

class NetworkInterceptor(
    private val networkTransport: ContentLoader,
    private val subscriptionNetworkTransport: ContentLoader,
    private val dispatcher: CoroutineDispatcher
) : Interceptor2 {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: InterceptorChain
    ): Flow<ApolloResponse<D>> {
        val flow = when{
            // Query and ObjectAdapter operations both load through networkTransport, subscriptions
            // through subscriptionNetworkTransport. Any other operation type throws
            // IllegalStateException.
            request.operation is Query<*>-> networkTransport.load(request)
            // Mutations share networkTransport with queries, so only subscriptions use the second
            // loader.
            request.operation is Mutation<*> -> networkTransport.load(request)
            request.operation is Subscription<*> -> subscriptionNetworkTransport.load(request)
         else -> error("")
        }

        // flowOn moves the upstream loading onto dispatcher, while the collector keeps receiving
        // responses in its own context.
        return flow.flowOn(dispatcher)
    }
}
