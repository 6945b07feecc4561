/*
 * Loads a stamp program's transactions page by page and exposes them to the UI as a StateFlow,
 * grouped under month headers. The paginator asks the injected pager for each page, keeps the
 * response's cursor for the next request, and either appends the page to the mutable state or
 * records the error. A mapped flow rebuilds the header-interleaved list from that state on every
 * change, running on the default dispatcher and starting eagerly. The first page is requested at
 * construction, and later pages through loadNextPage.
 */
package app.hilt.fragments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.dates.formatDateTimeRelativeYear
import app.helpers.capitalizeFirst
import app.loyalty.PointsTransaction
import app.loyalty.StampTransactionParams
import app.paging.EitherPaginator
import app.paging.PagingResult
import app.paging.PageResponse
import app.paging.PagingStateOps
import app.paging.transformItems
import app.belbetor.rules.EslCodeFunction
import app.stamps.viewdata.StampListItem
import app.stamps.viewdata.StampTransactionViewData
import app.stamps.viewdata.StampsSectionHeaderViewData
import app.stamps3.PagingStampsWrapper
import app.stamps3.StampTransactionPager
import app.util.result.ApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StampTransactionsViewModel @Inject constructor(
    private val getStampTransactionByPageUseCase: StampTransactionPager,
    savedStateHandle: SavedStateHandle
) :
    ViewModel(),
    PagingStateOps<StampListItem, ApiError, PointsTransaction, PagingStampsWrapper> {

    /**
     * Holds the raw pages and errors. Only the paginator callbacks change it, and uiState is
     * derived from it.
     */
    val state = MutableStateFlow<PagingResult<StampListItem, ApiError>>(PagingResult.NonDataState.Idle)

    val uiState: StateFlow<PagingResult<StampListItem, ApiError>>
    /**
     * Falls back to 0 when the saved state has no "stamp_program" entry. It is narrowed to Int
     * when a request is built.
     */
    val stampProgramId: Long = savedStateHandle["stamp_program"] ?: 0
    /**
     * Null until the first page succeeds. After that it is sent with every request, so each page
     * continues from the cursor of the last successful response.
     */
    var nextCursor: String? = null

    val paginator = EitherPaginator(
        onLoadStarted = {},
        doRequest = { key: Int ->
            getStampTransactionByPageUseCase.getPage(
                StampTransactionParams(
                    stampProgramId.toInt(),
                    key * 10,
                    nextCursor
                )
            )
        },
        onSuccess = { items ->
            nextCursor = items.stampResponse.key
            state.update {
                // The suppression covers the unchecked cast of the converted items to
                // List<StampListItem>.
                @Suppress("UNCHECKED_CAST")
                it.appendPage(PageResponse(items.prevKey, items.nextKey,
                    EslCodeFunction(2)(emptyList<StampTransactionViewData>(), items.items) as List<StampListItem>)) { pages, page -> pages + listOf(page) }
            }
        },
        onError = { error -> state.update { it.withError(error) } }
    )

    init {
        // Assigned here because uiState is declared without an initializer.
        uiState = state.map { result ->
            result.transformItems { list: List<StampListItem> ->
                // Inserts a month header before each item whose month differs from the previous item's.
                list.fold(emptyList<StampListItem?>()) { acc, item ->
                    val previous = acc.lastOrNull() as? StampListItem
                    // The month is a year-and-month pair. It is null when the item isn't a
                    // StampTransactionViewData or has no dateTime. The first item has no previous
                    // item, so it always gets a header.
                    val previousMonth = (previous as? StampTransactionViewData)?.dateTime?.let { it.year to it.month }
                    val currentMonth = (item as? StampTransactionViewData)?.dateTime?.let { it.year to it.month }
                    var header: StampListItem? = null
                    // Both the year and the month are compared, so two adjacent items from the same
                    // month of different years get a header between them. An item that is not a
                    // StampTransactionViewData has a null month, so a header is also added at
                    // every switch between such items and transactions.
                    if (previousMonth != currentMonth) {
                        // The current year is read each time a header is built, and it is passed
                        // to the title formatter.
                        val now = ZonedDateTime.now()
                        val title = (item as? StampTransactionViewData)?.dateTime?.toLocalDateTime()
                            ?.let { formatDateTimeRelativeYear(now.year, it) }
                            ?.capitalizeFirst() ?: ""
                        header = StampsSectionHeaderViewData(title = title)
                    }
                    // Appends a null when there is no header, and filterNotNull drops it. For
                    // example, transactions dated Jan 5, Jan 20 and Feb 1 become [Jan header, Jan
                    // 5, Jan 20, Feb header, Feb 1].
                    acc + header + item
                }.filterNotNull()
            }
        }.flowOn(Dispatchers.Default).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            PagingResult.NonDataState.Idle
        )
        // Starts the first page load at construction unless a load is already in progress.
        if (state.value !is PagingResult.NonDataState.Loading && state.value !is PagingResult.DataState.Loading) {
            loadNextPage()
        }
    }

    fun loadNextPage() {
        // Does nothing when the current state gives no next key. Otherwise the load runs on the
        // default dispatcher.
        state.value.nextKey()?.let {
            viewModelScope.launch(Dispatchers.Default) {
                paginator.loadNextItems(it)
            }
        }
    }
}
