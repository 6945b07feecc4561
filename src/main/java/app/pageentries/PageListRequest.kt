package app.pageentries

import app.graphql3.FetchPageEntryThemesConfigurationQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation
import pageentry.PageEntryConfigurationModel

/**
 * Passes all four arguments straight to BaseLoader; the mapper may return null, and caching is
 * decided by shouldCache and cacheSize.
 */
class PageListRequest(
    contentTypes: Operation<FetchPageEntryThemesConfigurationQuery.FetchPageEntryThemesConfigurationData>,
    mapper: (FetchPageEntryThemesConfigurationQuery.FetchPageEntryThemesConfigurationData, List<*>) -> List<PageEntryConfigurationModel>?,
    shouldCache: Boolean,
    cacheSize: Int
) : BaseLoader<List<PageEntryConfigurationModel>, FetchPageEntryThemesConfigurationQuery.FetchPageEntryThemesConfigurationData>(
    contentTypes,
    mapper,
    shouldCache,
    cacheSize
)
