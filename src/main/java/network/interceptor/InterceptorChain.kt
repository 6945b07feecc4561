/*
 * Walks a list of Interceptor2 steps in order. Each proceed call hands the request to the
 * interceptor at index, together with a new chain that starts one step further on.
 */
package network.interceptor

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.Operation

class InterceptorChain(private val index: Int, private val interceptors: List<Interceptor2>){


    fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        var i = index
        // Throws IllegalStateException once index reaches the list size, for example when the last
        // interceptor calls proceed.
        check(i < interceptors.size)
        return interceptors[i++].intercept(request, InterceptorChain(i, interceptors))
    }

}
