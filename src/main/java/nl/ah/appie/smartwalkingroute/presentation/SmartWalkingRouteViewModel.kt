/*
 * Backs an indoor map walking-route screen. It loads the map file for the store id held in the
 * settings, turns the bonus products kept in the saved state into map annotations, and exposes the
 * head position and current store flows as LiveData. The view reports map and route progress
 * through the on* callbacks. These move routeState from LOADING to READY, ROUTE_CALCULATED and
 * NAVIGATING, back to READY on cancel, or to FAILED together with an error. The callbacks set the
 * state without checking the current one.
 */
package nl.ah.appie.smartwalkingroute.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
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
import java.io.File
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
     * Runs when first observed and emits Loading, then exactly one outcome: the map file's
     * absolute path, MissingStoreId when the settings hold no store id, or MapDownloadFailed when
     * the repository returns no file.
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
     * Re-runs whenever the product list under this saved-state key changes, and a missing key
     * counts as an empty list. switchMap drops the previous inner LiveData, so only the newest
     * list's markers reach observers.
     */
    val mapMarkers: LiveData<List<Annotation>> =
        savedStateHandle.getLiveData<List<BonusProduct>>("EXTRA_LIST_OF_PRODUCTS", emptyList()).switchMap { listOfProducts ->
            liveData {
                smartWalkingRouteSettings.storeId()?.let { storeId ->
                    if (listOfProducts.isNullOrEmpty()) {
                        emit(emptyList())
                    } else {
                        // Both the marker lookup and its transformation into annotations run on
                        // the IO dispatcher, off the main thread.
                        val result = withContext(Dispatchers.IO) {
                            markersRepository.getMarkers(
                                storeId = storeId,
                                products = listOfProducts
                            )
                        }
                        emit(withContext(Dispatchers.IO) { markerStore.transform(result) })
                    }
                } ?: emit(emptyList())
            }
        }

    /**
     * Both flows are collected only while these LiveData have active observers.
     */
    val position: LiveData<HeadPosition> = positionSource.flow.asLiveData(Dispatchers.IO)

    val currentStore: LiveData<Store> = storeSource.flow.asLiveData(Dispatchers.IO)
    /** The map file to load once the path is known, or the error the path ended in; loading is left out. */
    val mapPath: LiveData<Result<File>> = MediatorLiveData<Result<File>>().apply {
        addSource(mapPathLiveData) { event ->
            when (event) {
                is Event.Success -> value = Result.success(File(event.data))
                is Event.Error -> value = Result.failure(event.error)
                Event.Loading -> Unit
            }
        }
    }

    val markers: LiveData<List<Annotation>> = mapMarkers

    private val routeStateLiveData = MutableLiveData(RouteState.LOADING)
    val routeState: LiveData<RouteState> = routeStateLiveData

    private val errorLiveData = MutableLiveData<Throwable>()

    /** The error the map ended in; an ExpectedError is explained to the member, any other is a fault. */
    val error: LiveData<Throwable> = errorLiveData

    private val followsUserLiveData = MutableLiveData(false)
    val followsUser: LiveData<Boolean> = followsUserLiveData

    private val selectedProductLiveData = MutableLiveData<String?>()

    /** The title of the product whose info window the member tapped last. */
    val selectedProduct: LiveData<String?> = selectedProductLiveData

    /**
     * The error is set before the state, so an observer that reacts to FAILED already finds it in
     * error.
     */
    fun onMapInitializationFailed(error: Throwable) {
        errorLiveData.value = error
        routeStateLiveData.value = RouteState.FAILED
    }

    fun onMapReady() {
        routeStateLiveData.value = RouteState.READY
    }

    fun onRouteCalculated() {
        routeStateLiveData.value = RouteState.ROUTE_CALCULATED
    }

    fun onStartRoute() {
        routeStateLiveData.value = RouteState.NAVIGATING
    }

    /**
     * Cancelling goes back to READY, not to ROUTE_CALCULATED.
     */
    fun onNavigationCancelled() {
        routeStateLiveData.value = RouteState.READY
    }

    /**
     * This is the only place in the class that sets the value, and it only ever sets it to true;
     * the initial value is false.
     */
    fun onCenterOnCurrentLocation() {
        followsUserLiveData.value = true
    }

    fun onAnnotationClick(title: String?) {
        selectedProductLiveData.value = title
    }
}
