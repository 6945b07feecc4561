package content.loading

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentResult
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.Operation

interface ContentLoader {
    /**
     * Each request yields a stream of results rather than a single value.
     */
    fun <D : Operation.Data> load(request: ContentRequest<D>): Flow<ContentResult<D>>

    fun dispose()
}
