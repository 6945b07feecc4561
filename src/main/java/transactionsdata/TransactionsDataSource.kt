package transactionsdata

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.compose.screen.TransactionItemMapper
import app.compose.screen.TransactionListItem
import common.TransactionsRepository
import java.time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import listing.NetworkState
import timber.log.Timber

/**
 * The purchase stamp transactions as pages of a paged list, keyed by the offset of their first transaction: each page of
 * [repository] becomes the list's rows (a month header where the month changes, the months named against [clock]). A
 * page shorter than asked, or without a listing key, is the last. [networkState] follows the loading of the pages.
 */
class TransactionsDataSource(
    clock: Clock,
    private val repository: TransactionsRepository,
) : PageKeyedDataSource<Int, TransactionListItem>() {

    val networkState = MutableLiveData<NetworkState>()

    private val mapper = TransactionItemMapper(clock)

    /** The listing's key of the last answer, sent with the next page's request. */
    private var key: String? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TransactionListItem>) {
        load(0, params.requestedLoadSize) { items, next -> callback.onResult(items, null, next) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionListItem>) {
        load(params.key, params.requestedLoadSize) { items, next -> callback.onResult(items, next) }
    }

    /** The list starts at the newest transaction: there is nothing before the first page. */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionListItem>) {
        callback.onResult(emptyList(), null)
    }

    private fun load(offset: Int, limit: Int, deliver: (List<TransactionListItem>, Int?) -> Unit) {
        networkState.postValue(NetworkState.LOADING)
        val page = try {
            runBlocking { repository.fetchPage(offset, limit, key) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "purchase stamps transactions from $offset")
            networkState.postValue(NetworkState.FAILED)
            return
        }
        key = page.paginationKey
        val hasMore = page.paginationKey != null && page.data.size >= limit
        deliver(mapper.toListItems(page.data, hasMore = true, isBottomReached = !hasMore), if (hasMore) offset + page.data.size else null)
        networkState.postValue(NetworkState.LOADED)
    }

    /** Makes the data source of each (re)load of the list; [sources] holds the latest. */
    class Factory(
        private val clock: Clock,
        private val repository: TransactionsRepository,
    ) : DataSource.Factory<Int, TransactionListItem>() {

        val sources = MutableLiveData<TransactionsDataSource>()

        override fun create(): DataSource<Int, TransactionListItem> =
            TransactionsDataSource(clock, repository).also { sources.postValue(it) }
    }
}
