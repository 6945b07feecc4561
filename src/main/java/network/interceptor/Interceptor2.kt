package network.interceptor

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentResult
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.Operation

/**
 * An implementation either returns a flow itself or passes the request on via chain.proceed.
 */
interface Interceptor2 {
    fun <D : Operation.Data> intercept(
        request: ContentRequest<D>,
        chain: InterceptorChain
    ): Flow<ContentResult<D>>
}
