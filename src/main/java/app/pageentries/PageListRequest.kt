/*
 * Specialises BaseLoader for ListLoaderFactory.Data operations, forwarding operation, mapper,
 * cache flag and cache size positionally to yield PageEntryConfigurationModel lists.
 */
package app.pageentries

import app.graphql3.ListLoaderFactory
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import pageentry.PageEntryConfigurationModel

class PageListRequest(
    contentTypes: Operation<ListLoaderFactory.Data>,
    mapper: (ListLoaderFactory.Data, List<*>) -> List<PageEntryConfigurationModel>?,
    shouldCache: Boolean,
    cacheSize: Int
) : BaseLoader<List<PageEntryConfigurationModel>, ListLoaderFactory.Data>(
    contentTypes,
    mapper,
    shouldCache,
    cacheSize
)
