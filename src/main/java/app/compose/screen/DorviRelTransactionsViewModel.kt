package app.compose.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.camera.quirks.ErrorClassifier
import app.dorvirel.GetDorviRelListUseCase
import app.loyalty.PointsTransaction
import app.paging.PagingState
import app.tracking6.EventTracker
import app.util.result.ApiError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.ConnectionException
import timber.log.Timber

/**
 * The purchase stamps transactions screen (app.compose.screen.DorviRelFragment, DorviRelScreen): all the member's
 * purchase stamp transactions, [PAGE_SIZE] a page (GraphQL purchaseStampTransactions by offset and limit, each answer
 * giving the listing's key that the next request sends back), as month headers, rows and dividers ([TransactionItemMapper]).
 *
 * This is the version the screen reads (viewState, refresh, loadMore); nl.ah.appie.evlenia.presentation.transactions'
 * is the LiveData paging version. Built by ViewModelComponent.createDorviRelTransactionsViewModel.
 */
class DorviRelTransactionsViewModel(
    override val eventTracker: EventTracker,
    private val getDorviRelListUseCase: GetDorviRelListUseCase,
    val mapper: TransactionItemMapper,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("/koopzegels/alle-transactie", eventTracker) {

    private val _state = MutableStateFlow(DorviRelTransactionsViewState())
    val viewState: StateFlow<DorviRelTransactionsViewState> = _state.asStateFlow()

    /** The transactions loaded so far, in the order of the pages. */
    private val loaded = mutableListOf<PointsTransaction>()
    private var nextKey: String? = null
    private var loading: Job? = null

    /** Shows the screen again from its first page (the screen calls it each time it is shown), and tracks the view. */
    fun refresh() {
        eventTracker.track(screenViewEvent)
        loading?.cancel()
        loaded.clear()
        nextKey = null
        _state.value = DorviRelTransactionsViewState()
        loadPage()
    }

    /** Loads the next page, unless one is loading or every page is in; after a failed page, this is its retry. */
    fun loadMore() {
        val transactions = _state.value.transactions
        if (loading?.isActive == true || transactions !is PagingState.Loaded.HasMore) return
        _state.update { it.copy(transactions = transactions.copy(isLoadingMore = true, error = null)) }
        loadPage()
    }

    private fun loadPage() {
        loading = viewModelScope.launch {
            val transactions = try {
                val page = getDorviRelListUseCase.fetchStamps(offset = loaded.size, limit = PAGE_SIZE, key = nextKey)
                loaded += page.data
                nextKey = page.paginationKey
                // Month headers and dividers over everything loaded, so a month that runs over a page gets one header.
                val items = mapper.toListItems(loaded, hasMore = true, isBottomReached = true)
                // The answer's key names the listing (the next request sends it back); a page shorter than asked is the last.
                if (page.paginationKey != null && page.data.size >= PAGE_SIZE) {
                    PagingState.Loaded.HasMore(items)
                } else {
                    PagingState.Loaded.Complete(items)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "purchase stamps transactions")
                when (val current = _state.value.transactions) {
                    // The rows already loaded stay; the failed page is retried from the end of the list.
                    is PagingState.Loaded.HasMore -> current.copy(isLoadingMore = false, error = e.toApiError())
                    else -> PagingState.Error(e.toApiError())
                }
            }
            _state.update { it.copy(transactions = transactions) }
        }
    }

    private fun Exception.toApiError(): ApiError = when {
        this is ConnectionException -> ApiError.NoConnection
        ErrorClassifier.isBackendUnavailable(this) -> ApiError.BackendUnavailable
        ErrorClassifier.isBackendIssue(this) -> ApiError.BackendIssue
        else -> ApiError.UnknownError
    }

    companion object {
        /** Transactions a page. */
        const val PAGE_SIZE = 20
    }
}
