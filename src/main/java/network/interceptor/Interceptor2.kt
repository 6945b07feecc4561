/*
 * Defines one interception step, which takes a request and the rest of the chain and returns a
 * flow of responses.
 */
package network.interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.Operation

interface Interceptor2 {
    fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: InterceptorChain
    ): Flow<ApolloResponse<D>>
}
