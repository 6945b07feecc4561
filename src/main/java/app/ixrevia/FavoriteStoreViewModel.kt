package app.ixrevia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.OrderLiveDataFactory.launchLiveData
import app.geocoding.GeocoderUtil
import app.lifecycle.observer.Resource
import app.member.holder.GetMemberUseCase
import app.receiver.StoresRepositoryHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class FavoriteStoreViewModel(
    val getFavoriteStoreUseCase: StoresRepositoryHolder,
    val geocoderUtil: GeocoderUtil,
    val getMemberUseCase: GetMemberUseCase,
) : ViewModel() {

    // One-off actions for the page; a new action is dropped while one is still buffered.
    private val storeRequests = MutableSharedFlow<FavoriteStoreAction>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    /**
     * Read-only view so collectors cannot emit actions themselves.
     */
    val storeFlow: SharedFlow<FavoriteStoreAction> = storeRequests.asSharedFlow()

    // The favorite store state exposed to the page using this view model.
    private val mutableStoreState: MutableLiveData<Resource<FavoriteStoreState>> = MutableLiveData()
    val storeState: MutableLiveData<Resource<FavoriteStoreState>> = mutableStoreState

    // the screen loads the member's favourite store when it opens
    init {
        viewModelScope.launchLiveData(liveData = mutableStoreState) { FetchFavoriteStoreLambda(this@FavoriteStoreViewModel)() }
    }

    /** The member wants another favourite store: the page opens the store list. */
    fun onChangeFavoriteStore() {
        storeRequests.tryEmit(FavoriteStoreAction.ChangeFavoriteStore)
    }
}
