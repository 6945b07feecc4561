/*
 * Supplies store details as a Resource for the detail screen, using arguments from
 * SavedStateHandle. A "storeId" argument takes priority: the store is fetched from the repository
 * in viewModelScope and launchResource publishes to storeDetails. Otherwise a "store" StoreCommand
 * is mapped immediately into a Success. When neither argument is present, construction throws.
 */
package nl.ah.appie.store.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import livedata.MutableEventFlow
import arch.Resource
import arch.Success
import common.StoreMapper
import coroutineutil.launchResource
import storedata.StoreRepository
import storedetail.StoreDetail
import storemodel.StoreCommand

class StoreDetailViewModel(
	private val storeRepository: StoreRepository,
	savedStateHandle: SavedStateHandle
) : ViewModel() {

	private val storeCommand = MutableEventFlow<StoreCommand>()
	private val storeIds = MutableEventFlow<String>()

	private val storeDetails = MutableLiveData<Resource<StoreDetail>>()
	val storeDetailsData: LiveData<Resource<StoreDetail>> = storeDetails

	/**
	 * Holds the StoreCommand currently shown, whether it came from the repository or from the
	 * arguments.
	 */
	private var store: StoreCommand? = null

	init {
		val storeId = savedStateHandle.get<Int>("storeId")
		val command = savedStateHandle.get<StoreCommand>("store")
		when {
			storeId != null -> viewModelScope.launchResource(liveData = storeDetails) {
				// Using also records the fetched store before it is mapped for display.
				StoreMapper.toStoreDetail(storeRepository.getStore(storeId).also { store = it })
			}
			// An exception thrown here stops the ViewModel from being created at all.
			command == null -> throw IllegalArgumentException("No arguments passed")
			else -> {
				store = command
				storeDetails.value = Success(StoreMapper.toStoreDetail(command))
			}
		}
	}

}
