package searchbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ah.appie.util.network.ConnectionMonitor
import paging.PagingState
import searchcache.SearchCache
import searchmodel.FilterGroup
import searchmodel.FilterOption
import searchmodel.SearchQuery
import searchquery.StoreSearchQueryRepository
import tracking.SearchAnalytics
import validity.DataValidity

/**
 * Base of a search screen's view model: runs [performSearch] for each query the member types or
 * submits (the newest one only), keeps the filters, the results and their count, and tells the
 * screen through [searchState] whether a search runs, what it found or that it failed. A search
 * that failed runs again once the device is back online.
 */
abstract class SearchViewModel(
    private val analytics: SearchAnalytics,
    private val connectionMonitor: ConnectionMonitor,
    dataValidity: DataValidity,
    private val searchCache: SearchCache,
    private val queryRepository: StoreSearchQueryRepository
) : ViewModel() {

    abstract val pagingState: PagingState
    abstract val resultLimit: Int
    abstract val screenName: String
    abstract val isFilterEnabled: Boolean
    abstract val isSearchAvailable: Boolean

    /** Searches for [query] and posts what it finds to [results] and [resultCount]. */
    abstract suspend fun performSearch(query: SearchQuery)

    val filterItems = MutableLiveData<List<FilterGroup>>()
    val results = MutableLiveData<Event<List<Any>>>()
    val resultCount = MutableLiveData<Int>()

    private val state = MediatorLiveData<SearchState>().apply {
        addSource(results) { value = SearchState.Results(it.peekContent()) }
    }
    val searchState: LiveData<SearchState> = state

    private var currentQuery: SearchQuery? = null
    private var searchJob: Job? = null
    private var loading = false

    private val connectionObserver = object : ConnectionMonitor.Observer {
        override fun onConnected() {
            if (state.value is SearchState.Failed) retry()
        }

        override fun onDisconnected() {}
    }

    init {
        connectionMonitor.addObserver(connectionObserver)
    }

    fun isLoading(): Boolean = loading

    fun hasSearchQuery(): Boolean = !currentQuery?.text.isNullOrBlank()

    /** The filter options the member selected; none while the screen offers no filters. */
    fun selectedFilters(): SelectedFilters = SelectedFilters { if (isFilterEnabled) filterItems.value.orEmpty() else emptyList() }

    /**
     * Searches for [text]; a blank text clears the results. A submitted query is kept and tracked;
     * submitting the text whose results are already shown or coming does not search again.
     */
    fun search(text: String, isSubmitted: Boolean) {
        if (isSubmitted) {
            queryRepository.save(text)
            analytics.trackSearch(screenName, text)
        }
        val repeated = searchCache.lastQuery(screenName) == text && currentQuery?.text == text && state.value !is SearchState.Failed
        searchCache.store(screenName, text)
        currentQuery = SearchQuery(text, isSubmitted)
        if (repeated && text.isNotBlank()) return
        searchJob?.cancel()
        loading = false
        if (text.isBlank()) {
            results.value = Event(emptyList())
            return
        }
        launchSearch(currentQuery!!)
    }

    private fun launchSearch(query: SearchQuery) {
        searchJob?.cancel()
        pagingState.reset()
        searchJob = viewModelScope.launch {
            loading = true
            state.value = SearchState.Loading
            try {
                performSearch(query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = SearchState.Failed(e)
            } finally {
                loading = false
            }
        }
    }

    /** Runs the current query again where the screen may search. */
    fun retry() {
        val query = currentQuery ?: return
        if (isSearchAvailable || state.value is SearchState.Failed) launchSearch(query)
    }

    override fun onCleared() {
        connectionMonitor.removeObserver(connectionObserver)
    }

    /** The selected options of the screen's filter groups. */
    class SelectedFilters(private val groups: () -> List<FilterGroup>) {
        fun currentValue(): List<FilterOption> = groups().flatMap { it.options }.filter { it.isSelected }
    }
}
