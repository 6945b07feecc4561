package nl.ah.appie.smartwalkingroute.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.philips.indoormaps.map.Annotation
import common.HeadPositionSource
import common.MarkerStore
import common.StoreSource
import indoor.HeadPosition
import indoor.Store
import livedata.Event
import products.BonusProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.SmartWalkingRouteSettings
import walkingroute.MapPathRepository
import walkingroute.MarkersRepository

class SmartWalkingRouteViewModel(
    mapPathRepository: MapPathRepository,
    markersRepository: MarkersRepository,
    storeSource: StoreSource,
    positionSource: HeadPositionSource,
    markerStore: MarkerStore,
    savedStateHandle: SavedStateHandle,
    smartWalkingRouteSettings: SmartWalkingRouteSettings
) : ViewModel() {

    /**
     * Emits Loading first, then exactly one result: Success with the map file's absolute path,
     * Error(MapDownloadFailed) when the repository returns no file, or Error(MissingStoreId) when
     * no store id is set.
     */
    val mapPathLiveData: LiveData<Event<String>> = liveData(Dispatchers.IO) {
        emit(Event.Loading)
        smartWalkingRouteSettings.storeId()
            ?.let { storeId ->
                val file = withContext(Dispatchers.IO) { mapPathRepository.getMapFile(storeId = storeId) }
                file?.let {
                    emit(Event.Success(file.absolutePath))
                } ?: emit(Event.Error(MapDownloadFailed))
            } ?: emit(Event.Error(MissingStoreId))
    }

    /**
     * Re-runs for every change of the saved product list, which starts out empty.
     */
    val mapMarkers: LiveData<List<Annotation>> =
        savedStateHandle.getLiveData<List<BonusProduct>>("EXTRA_LIST_OF_PRODUCTS", emptyList()).switchMap { listOfProducts ->
            liveData {
                smartWalkingRouteSettings.storeId()?.let { storeId ->
                    if (listOfProducts.isNullOrEmpty()) {
                        emit(emptyList())
                    } else {
                        val result = withContext(Dispatchers.IO) {
                            markersRepository.getMarkers(
                                storeId = storeId,
                                products = listOfProducts
                            )
                        }
                        // Raw markers are only exposed after markerStore has turned them into map
                        // annotations.
                        emit(withContext(Dispatchers.IO) { markerStore.transform(result) })
                    }
                } ?: emit(emptyList())
            }
        }

    /**
     * Both flows are collected on IO only while these LiveData are observed.
     */
    val position: LiveData<HeadPosition> = positionSource.flow.asLiveData(Dispatchers.IO)

    val currentStore: LiveData<Store> = storeSource.flow.asLiveData(Dispatchers.IO)
}
