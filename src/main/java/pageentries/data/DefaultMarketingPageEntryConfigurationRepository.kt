/*
 * Serves page entry configurations from a shared TimedCache for up to an hour, and otherwise
 * fetches them over GraphQL. The mutex makes cache checks and refreshes through the interface
 * method run one caller at a time, so concurrent callers see a single refresh.
 */
package pageentries.data

import app.pageentries.PageEntryMapper
import app.pageentries.PageListRequest
import app.graphql3.ListLoaderFactory
import cache.CacheDurations
import cache.TimedCache
import graphql.GraphQLClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pageentry.PageEntryConfigurationModel

class DefaultMarketingPageEntryConfigurationRepository (
    private val graphQLClient: GraphQLClient,
    private val pageEntryCache: TimedCache
) : MarketingPageEntryRepository {

    private val mutex = Mutex()

    override suspend fun getMarketingZalbeBexConfiguration(): List<PageEntryConfigurationModel> = mutex.withLock {
        val now = pageEntryCache.clock.millis()
        val cachedPageEntries =
            if (now - pageEntryCache.lastFetchedMillis < CacheDurations.oneHour) {
                pageEntryCache.cachedEntries.get()
            } else {
                null
            }
        cachedPageEntries ?: fetchConfigurations()
    }

    suspend fun fetchConfigurations(): List<PageEntryConfigurationModel> {
        val request = PageListRequest(ListLoaderFactory(), PageEntryMapper(0) as (ListLoaderFactory.Data, List<*>) -> List<PageEntryConfigurationModel>?, false, 0)
        val theme = graphQLClient.eitherOperationCall(request)

        val configurations = theme.getOrNull()
        // Only a successful result refreshes the cache and its timestamp
        if (configurations != null) {
            pageEntryCache.cachedEntries.set(configurations)
            pageEntryCache.lastFetchedMillis = pageEntryCache.clock.millis()
        }

        // A failed call returns an empty list and leaves the old entries and timestamp alone, so
        // the next call tries again.
        return configurations ?: listOf()
    }
}
