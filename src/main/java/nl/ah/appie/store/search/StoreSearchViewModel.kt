/*
 * Drives the store search screen by filling the shared SearchViewModel machinery with three
 * opening-hours filters and a store lookup. The init block publishes the filters once, and
 * performSearch later reads back which of them are selected by their literal keys to build the
 * use-case parameters. Results, their count and the filter list are all pushed through the base
 * class's observable fields, so the screen reacts to these posts rather than to return values.
 */
package nl.ah.appie.store.search

import com.eldevex.albertheijn.R
import common.DefaultPagingState
import event.Event
import event.isEmptyContent
import nl.ah.appie.util.network.ConnectionMonitor
import paging.PagingState
import resource.ResourceProvider
import searchbase.SearchViewModel
import searchcache.SearchCache
import searchmodel.FilterGroup
import searchmodel.FilterOption
import searchmodel.SearchQuery
import searchquery.StoreSearchQueryRepository
import app.receiver.SearchStoresUseCase
import storesearch.StoreFilter
import storesearch.StoreSearchUseCaseParams
import tracking.SearchAnalytics
import validity.DataValidity

class StoreSearchViewModel(
    private val analytics: SearchAnalytics,
    connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    searchCache: SearchCache,
    storeSearchQueryRepository: StoreSearchQueryRepository,
    resources: ResourceProvider,
    private val storeSearchUseCase: SearchStoresUseCase
) : SearchViewModel(analytics, connectionMonitor, dataValidity, searchCache, storeSearchQueryRepository) {

    /**
     * Runs before the property initializers below it, since Kotlin runs init blocks and
     * initializers in declaration order; this relies only on filterItems from the base class being
     * ready. Each option's key is the literal that isFilterSelected later looks for.
     */
    init {
        // Every opening-hours filter is offered as its own group holding a single option.
        filterItems.setValue(
            listOf(
                StoreFilter(resources.context.getString(R.string.search_stores_filter_open_now), "now"),
                StoreFilter(resources.context.getString(R.string.search_stores_filter_open_evening), "evening"),
                StoreFilter(resources.context.getString(R.string.search_stores_filter_open_sunday), "sunday")
            ).map { filter ->
                FilterGroup(
                    isSingleChoice = true,
                    title = filter.label,
                    type = 1,
                    options = listOf(FilterOption(filter.label, filter.key, filter.key, subtitle = null))
                )
            }
        )
    }

    override val pagingState: PagingState = DefaultPagingState()
    override val resultLimit: Int = 6
    override val screenName: String = "shop search"
    override val isFilterEnabled: Boolean = true
    /**
     * True only when nothing is loading, a query exists and isEmptyContent reports the current
     * results as empty.
     */
    override val isSearchAvailable: Boolean
        get() = !isLoading() && hasSearchQuery() && isEmptyContent(results.value)

    /**
     * With only "evening" selected, the parameters become (query text, false, true, false).
     */
    override suspend fun performSearch(query: SearchQuery) {
        val params = StoreSearchUseCaseParams(
            query.text,
            isFilterSelected("now"),
            isFilterSelected("evening"),
            isFilterSelected("sunday")
        )
        val stores = storeSearchUseCase.search(params)
        if (stores.isEmpty()) {
            // An empty list is tracked with resultLimit, so the value 6 is sent rather than a
            // count of zero.
            analytics.trackNoResults(resultLimit)
        }
        // postValue is used, so these updates arrive on the main thread in the order they are
        // posted: count, then filters, then results.
        resultCount.postValue(stores.size)
        // Re-emit the current filters so their observers refresh.
        filterItems.postValue(filterItems.value)
        results.postValue(Event(stores))
    }

    /**
     * Matches on the key string, so it has to stay in step with the keys built in init.
     */
    fun isFilterSelected(key: String): Boolean =
        selectedFilters().currentValue().any { it.key == key }
}
