/*
 * Exposes paged transaction history as LiveData of Listing objects. Each emission of the
 * data-validity stream or the refresh trigger builds a fresh Listing with its own data source
 * factory, paged list and network state. The init step gives the trigger a value, which the
 * mediator picks up once it is observed.
 */
package nl.ah.appie.evlenia.presentation.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.Config
import androidx.paging.toLiveData
import arch.switchLatest
import arch.trigger
import common.TransactionsRepository
import java.time.Clock
import listing.Listing
import transactionsdata.TransactionsDataSource
import validity.DataValidity

class DorviRelTransactionsViewModel(
    private val clock: Clock,
    private val dataValidity: DataValidity,
    private val repository: TransactionsRepository
) : ViewModel() {

    private val refreshTrigger = MutableLiveData<Boolean>()

    init {
        refreshTrigger.trigger()
    }

    // A new listing is created whenever the data becomes invalid or a refresh is triggered.
    val transactions: LiveData<Any?> by lazy {
        MediatorLiveData<Any?>().apply {
            addSource(dataValidity.asLiveData()) { value = createListing() }
            addSource(refreshTrigger) { value = createListing() }
        }
    }

    private fun createListing(): Listing<*> {
        // A new factory per listing means the refresh lambda below only invalidates sources
        // belonging to this listing.
        val pagingSourceFactory = TransactionsDataSource.Factory(clock, repository)
        // Pages of 20 items are loaded when the user is within 20 items of an edge, starting with
        // 60 (three pages); maxSize of Int.MAX_VALUE means loaded pages are not dropped.
        val config = Config(
            pageSize = 20,
            prefetchDistance = 20,
            enablePlaceholders = true,
            initialLoadSizeHint = 60,
            maxSize = Int.MAX_VALUE
        )

        return Listing(
            pagingSourceFactory.toLiveData(config),
            pagingSourceFactory.sources.switchLatest { it.networkState },
            refresh = { pagingSourceFactory.sources.value?.invalidate() }
        )
    }
}
