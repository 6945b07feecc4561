/*
 * Contract for running Apollo GraphQL requests as flows of responses, with dispose called when the
 * loader is no longer used.
 */
package content.loading

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.Operation

interface ContentLoader {
    fun <D : Operation.Data> load(request: ApolloRequest<D>): Flow<ApolloResponse<D>>

    fun dispose()
}
