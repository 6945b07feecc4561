package content.loading

import app.graphql.runtime.ContentRequest
import app.graphql.runtime.ContentResult
import app.graphql.runtime.ContentTypes
import kotlinx.coroutines.flow.Flow

interface ContentLoader {
    /**
     * Each request yields a stream of results rather than a single value.
     */
    fun <D : ContentTypes.Data> load(request: ContentRequest<D>): Flow<ContentResult<D>>

    fun dispose()
}
