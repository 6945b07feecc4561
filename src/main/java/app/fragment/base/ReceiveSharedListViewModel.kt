/*
 * Loads one shared list by an id taken from saved state and publishes the outcome through a state
 * flow. Each refresh call first sets Loading, then fetches on the IO dispatcher. It turns the
 * result into an error state, or into Success carrying view data from the mapper. The raw entries
 * of the latest successful fetch are kept in their own field next to the mapped ones.
 */
package app.fragment.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listdomain.IsOrderModeUseCase
import app.order.listsync.ListMergeDependencies
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import app.sharedlist.SharedListHolder
import app.sharedlist.SharedListResult
import app.shoppinglist.model.ShoppingListEntry
import app.sync.SyncScheduler

class ReceiveSharedListViewModel(
    private val getSharedListUseCase: SharedListHolder,
    internal val addReceivedSharedListUseCase: ListMergeDependencies,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    internal val orderListSyncScheduler: SyncScheduler<OrderList>,
    internal val myListSyncScheduler: SyncScheduler<MyList>,
    private val viewDataMaker: SharedListViewDataMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Throws when the argument is absent, so the view model can't be created without a list id.
     */
    private val sharedListId: String = requireNotNull(savedStateHandle.get<String>("arg_shared_list_id"))
    val sharedListChannel = SingleLiveEventFlow<NavigationEvent>()
    val sharedListFlow = sharedListChannel.asFlow()
    /**
     * Starts as Loading, so collectors see that state even before refresh runs.
     */
    val stateFlow = MutableStateFlow<ReceiveSharedListState>(ReceiveSharedListState.Loading)
    internal val isOrderMode by lazy { isOrderModeUseCase.isOrderMode() }
    internal var sharedListItems: List<ShoppingListEntry> = emptyList()

    fun refresh() {
        stateFlow.value = ReceiveSharedListState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getSharedListUseCase.repository.getSharedList(sharedListId)) {
                SharedListResult.Error -> stateFlow.value = ReceiveSharedListState.ErrorState.GeneralError
                SharedListResult.NotFound -> stateFlow.value = ReceiveSharedListState.ErrorState.ListNotFound
                is SharedListResult.Success -> {
                    val sharedList = result.list
                    // Only a successful fetch replaces the raw entries; errors leave the previous
                    // ones in place.
                    sharedListItems = sharedList.items
                    stateFlow.value = ReceiveSharedListState.Success(viewDataMaker.map(sharedList.items))
                }
            }
        }
    }
}
