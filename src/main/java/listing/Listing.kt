package listing

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/** Whether a paged list's page is loading, loaded, or failed. */
enum class NetworkState { LOADING, LOADED, FAILED }

/** A screen's paged list: its pages, the state of their loading, and [refresh], which loads the list anew. */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refresh: () -> Unit,
)
