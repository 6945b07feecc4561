package network.interceptor

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentResult
import app.graphql.runtime.ContentTypes
import kotlinx.coroutines.flow.Flow

/**
 * An implementation either returns a flow itself or passes the request on via chain.proceed.
 */
interface Interceptor2 {
    fun <D : ContentTypes.OperationData> intercept(
        request: ContentRequest<D>,
        chain: InterceptorChain
    ): Flow<ContentResult<D>>
}
