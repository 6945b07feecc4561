/*
 * Drives a store-list screen: it waits for a settled location permission state, then loads nearby
 * stores for the reported coordinates plus the favorite store, and publishes everything through
 * one state flow. getCurrentLocationAndFetchStores resets the state to loading and collects
 * location states until one is not Pending, then hands off to fetchStores and stops collecting. It
 * runs at init, on every debounced location-enabled emission and on retry. Two job fields keep a
 * second lookup or fetch from starting while one is still active.
 */
package store.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import kotlinx.coroutines.Dispatchers
import app.receiver.ObserveLocationEnabledUseCase
import app.receiver.ObserveLocationStateUseCase
import app.receiver.StoresRepositoryHolder
import app.receiver.StoresRepositoryProvider
import app.ixrevia.IxreViaScreenState
import app.tracking6.EventTracker
import app.navigation.NavigationRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.appie.framework.network.error.RequestException

class IxreViaViewModel(
    private val getNearbyStoresUseCase: StoresRepositoryProvider,
    private val getFavoriteStoreUseCase: StoresRepositoryHolder,
    private val locationEnabledUseCase: ObserveLocationEnabledUseCase,
    private val observeLocationStateUseCase: ObserveLocationStateUseCase,
    override val eventTracker: EventTracker
) :
    ViewModel(), ScreenViewProvider {

    /**
     * While this job is active, further calls to getCurrentLocationAndFetchStores return at once.
     */
    private var locationStateJob: Job? = null

    /**
     * Plays the same role for fetchStores.
     */
    private var storeFetchJob: Job? = null
    private val screenViewProvider = DefaultScreenViewProvider("/winkels", eventTracker = eventTracker)
    /**
     * Starts idle: not loading, empty successful store list, no favorite and a Pending location.
     */
    internal val uiState = MutableStateFlow(
        IxreViaScreenState(
            showLoading = false,
            showEmptyResult = false,
            stores = Result.success(emptyList()),
            favoriteStore = Result.success(null),
            locationState = app.location.LocationPermissionState.Pending
        )
    )

    override val screenViewEvent: NavigationRequest
        get() = screenViewProvider.screenViewEvent

    /** The error view's retry: looks the location up again and fetches the stores for it. */
    fun retry() = getCurrentLocationAndFetchStores()

    init {
        // Initial load when the screen is opened
        getCurrentLocationAndFetchStores()
        // Reload whenever the location setting changes
        viewModelScope.launch(Dispatchers.Default) {
            // Emissions closer than 500 ms apart collapse into one reload for the last value.
            locationEnabledUseCase().debounce(500L).collect {
                // The loader is called on the main dispatcher, so its job checks and writes happen
                // there.
                withContext(Dispatchers.Main) {
                    getCurrentLocationAndFetchStores()
                }
            }
        }
    }

    fun getCurrentLocationAndFetchStores() {
        if (locationStateJob?.isActive == true) return
        locationStateJob = viewModelScope.launch {
            uiState.update {
                it.copy(
                    showLoading = true,
                    showEmptyResult = false,
                    stores = Result.success(emptyList()),
                    locationState = app.location.LocationPermissionState.Pending
                )
            }
            // Every emitted state is stored, and the first non-Pending one triggers the store
            // fetch.
            observeLocationStateUseCase().collect { locationPermissionState ->
                try {
                    uiState.update { currentState ->
                        currentState.copy(
                            locationState = locationPermissionState
                        )
                    }
                    if (locationPermissionState !is app.location.LocationPermissionState.Pending) {
                        fetchStores()
                        // This cancels the launched scope and ends the collection, while the fetch
                        // runs as a separate viewModelScope job; later location changes arrive
                        // only through the debounced flow or retry.
                        cancel()
                    }
                } catch (e: RequestException) {
                    uiState.update { currentState ->
                        currentState.copy(
                            stores = Result.failure(e)
                        )
                    }
                    cancel()
                }
            }
        }
    }

    private fun fetchStores() {
        if (storeFetchJob?.isActive == true) return

        val storesState = uiState.value.locationState
        // Only an available location with non-null coordinates leads to a fetch; any other state
        // returns here.
        if (storesState !is app.location.LocationPermissionState.LocationAvailable) return

        val coordinates = storesState.coordinates ?: return

        uiState.update { currentState ->
            currentState.copy(
                showLoading = true,
                showEmptyResult = false,
                stores = Result.success(emptyList())
            )
        }
        storeFetchJob = viewModelScope.launch {
            // The two lookups run in sequence, each inside its own runCatching, so a thrown
            // failure in one still lets the other complete.
            val storesResult = runCatching {
                val stores = getNearbyStoresUseCase.getRepository().getNearbyStores(coordinates)
                stores.map { it.toStoreUiModel() }
            }
            val favoriteStoreResult = runCatching {
                getFavoriteStoreUseCase.getRepository().getFavoriteStore()?.toStoreUiModel()
            }
            uiState.update { currentState ->
                currentState.copy(
                    showLoading = false,
                    showEmptyResult = (storesResult.getOrNull())?.isEmpty() == true && favoriteStoreResult.getOrNull() == null,
                    stores = storesResult,
                    favoriteStore = favoriteStoreResult
                )
            }
        }
    }
}
