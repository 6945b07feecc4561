/*
 * Holds the state of a pickup-point selection screen with a map. Each update from the pup
 * repository reloads PupState into the state LiveData, which starts as Loading. Map events arrive
 * through onEvent into a separate LiveData. The MapController is built lazily on first use, and a
 * finished flag is set by markFinished and read by isFinished.
 */
package nl.ah.appie.checkin.pupselection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.CheckInDestinationManager
import br.LocationRepository
import br.NearbyRepository
import br.PupRepository
import cb.launchResource
import dk0.Resource
import dk0.ResourceStates
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pr.PupState
import pr.loadPupState
import r60.MapController
import r60.MapEvent
import r60.MapEventListener

class PupSelectionViewModel(
    context: Context,
    private val checkInDestinationManager: CheckInDestinationManager,
    private val pupRepository: PupRepository,
    private val locationRepository: LocationRepository,
    private val nearbyRepository: NearbyRepository,
) : ViewModel(), MapController.Listener, MapEventListener {
    private val mutableState = MutableLiveData<Resource<PupState>>(ResourceStates.Loading)
    val state: LiveData<Resource<PupState>> = mutableState

    /**
     * Every repository update launches a fresh load that writes into the same LiveData; a new
     * update cancels the load still running for the previous one.
     */
    init {
        // Local to the init block and captured by the onEach lambda, so only the collector reads
        // or replaces it.
        var loadJob: Job? = null
        pupRepository.source.updates
            .onEach {
                loadJob?.cancel()
                loadJob = viewModelScope.launch { launchResource(liveData = mutableState) { loadPupState() } }
            }
            .launchIn(viewModelScope)
    }

    private val mutableEvents = MutableLiveData<MapEvent>().apply { value = MapEvent.Initial }
    /**
     * Created on the first refreshMap or onDetachMap call, with this ViewModel as its listener.
     */
    private val mapController by lazy { MapController(context, this) }

    override fun onEvent(event: MapEvent) {
        // Uses LiveData.setValue, so onEvent must be called on the main thread.
        mutableEvents.value = event
    }

    override fun onDetachMap() {
        with(mapController) {
            mapView.removeListener(listener)
        }
    }

    fun refreshMap() {
        mapController.refresh()
    }

    /**
     * Nothing resets it to false once markFinished has run.
     */
    private var finished = false

    override fun markFinished() {
        finished = true
    }

    override fun isFinished() = finished
}
