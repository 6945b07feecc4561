/*
 * Drives the store search screen, holding its whole state in one uiState flow. The initial state
 * comes from saved-state arguments, three fixed opening-hours filters and the stored store-search
 * history. A query change marks the query as submitted and calls loadInitialPage. That call resets
 * the results, waits 500 ms, saves the query to history and runs the search. A newer call cancels
 * the pending search job, so only the latest query writes its results.
 */
package store.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.filter2.selectedFilters
import app.filter2.toModelGroup
import app.receiver.SearchStoresUseCaseParams as SearchStoresParams
import app.receiver.SearchStoresUseCase
import app.search.recent.RecentSearchKey
import app.search2.FilterGroup.BooleanFilterGroup
import app.search2.SearchFilter
import app.store.model.ServiceCode
import app.ixrevia.StoreSearchScreenState
import app.stores.AppContextHolder
import app.stores.StoreFilter
import filter.RecentSearchTerms
import filter.SearchQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.SearchHistoryAdder
import search.SearchHistoryReader
import app.tracking6.EventTracker
import checkout.CheckoutViewModel

internal class StoreSearchViewModel(
	private val searchStoresUseCase: SearchStoresUseCase,
	private val getRecentSearchQueriesUseCase: SearchHistoryReader,
	private val saveQueryUseCase: SearchHistoryAdder,
	savedStateHandle: SavedStateHandle,
	storeFilters: AppContextHolder,
	eventTracker: EventTracker,
) : CheckoutViewModel<StoreSearchScreenState>(),
	ScreenViewProvider by DefaultScreenViewProvider("/zoeken/winkels", eventTracker) {

	override val eventTracker: EventTracker = eventTracker

	/**
	 * Each int in the argument is used as an index into ServiceCode.values(), so every entry must
	 * be a valid ordinal or construction throws; with no argument this stays null and null is
	 * passed to the search.
	 */
	private val serviceCodes: List<ServiceCode>? =
		savedStateHandle.get<IntArray>(ARG_SEARCH_SERVICE_CODES)?.map { serviceType ->
			ServiceCode.values()[serviceType]
		}

	/**
	 * Each of the three filters becomes a one-filter BooleanFilterGroup whose id and rawValue are
	 * the option string ("now", "evening" or "sunday"). The search later matches on those strings.
	 */
	override val uiState: MutableStateFlow<StoreSearchScreenState> =
		MutableStateFlow(
			StoreSearchScreenState(
				resultCount = 0,
				showLoading = false,
				showEmptyResult = false,
				stores = Result.success(emptyList()),
				filters = listOf(StoreFilter(storeFilters.context.getString(2131954329), "now"), StoreFilter(storeFilters.context.getString(2131954328), "evening"), StoreFilter(storeFilters.context.getString(2131954330), "sunday")).map { storeFilter -> BooleanFilterGroup(id = storeFilter.option, title = storeFilter.title, filters = listOf(SearchFilter(type = "", rawValue = storeFilter.option, label = storeFilter.title, itemCount = 0)), isMultiSelect = true) }.map { it.toModelGroup(emptyMap()) },
				query = SearchQuery.InitialQuery(savedStateHandle[ARG_SEARCH_QUERY] ?: ""),
				recentSearchTerms = getRecentSearchQueriesUseCase.loadHistory(RecentSearchKey.STORES).map {
					RecentSearchTerms.RecentSearchTerm(it)
				},
			),
		)

	/**
	 * Pending coroutines by name; only the "search" key is used here.
	 */
	private val jobs = LinkedHashMap<String, Job>()

	/**
	 * True when a selected filter in the current state has the given rawValue, e.g. "now" once the
	 * open-now filter is selected.
	 */
	private fun containsRecentQuery(option: String) = uiState.value.filters.selectedFilters().any { it.rawValue == option }

	fun updateQuery(query: String) {
		uiState.update {
			it.copy(
				query = SearchQuery.UserInput(query, isSubmitted = true),
			)
		}
		loadInitialPage()
	}

	override fun loadInitialPage() {
		uiState.update { it.copy(showLoading = true, showEmptyResult = false, stores = Result.success(emptyList())) }

		// A new search cancels the pending one and waits briefly before querying.
		jobs["search"]?.cancel()
		// Cancelling the previous job during its delay drops that search entirely, so typing
		// quickly starts one search after the last change.
		jobs["search"] = viewModelScope.launch {
			delay(500)
			// The query is saved to history before the search runs, so it is recorded even when
			// the search fails.
			saveQueryUseCase.addQuery(uiState.value.query.queryString, RecentSearchKey.STORES)
			val result = runCatching {
				searchStoresUseCase(
					SearchStoresParams(
						query = uiState.value.query.queryString,
						openNow = containsRecentQuery("now"),
						openEvening = containsRecentQuery("evening"),
						openSunday = containsRecentQuery("sunday"),
						serviceCodes = serviceCodes,
					),
				).map { it.toStoreUiModel() }
			}

			// runCatching also traps a cancellation thrown during the search, so this check is
			// what stops a superseded job from overwriting the newer job's state.
			ensureActive()

			// A failure gives resultCount 0 and showEmptyResult false, and stores carries the
			// exception; a success with 3 stores gives resultCount 3, and an empty success sets
			// showEmptyResult true.
			uiState.update { it.copy(showLoading = false, resultCount = result.getOrNull()?.size ?: 0, showEmptyResult = result.getOrNull()?.isEmpty() ?: false, stores = result) }
		}
	}

	companion object {
		/**
		 * Expected to hold an IntArray of ServiceCode ordinals.
		 */
		const val ARG_SEARCH_SERVICE_CODES = "arg_search_service_codes"

		/** The query FragmentFactory.storeSearch opens the screen with. */
		const val ARG_SEARCH_QUERY = "arg_search_query"
	}
}
