package app.bridevel

import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Trip

/**
 * Applies a received trip to the repository and passes it on to the callbacks.
 */
class TripSyncLambda(
    private val callback: (Trip) -> Unit,
    private val repository: BelbetorBasketRepository,
    private val resultCallback: (Trip) -> Unit
) : Function1<Trip, Unit> {
    /**
     * The callback runs before the trip is applied, so it sees the repository state as it was.
     */
    override fun invoke(trip: Trip) {
        callback(trip)
        // Applied with canHandleUpdate false, unlike the start-trip and update paths.
        repository.applyTrip(trip, canHandleUpdate = false)
        repository.viewModelCoroutineScope.launch(block = { BarcodeScanCallback(resultCallback, trip).notifyCallback() })
        // Reschedules the periodic update task after each sync.
        repository.scheduleUpdateTask(null)
    }
}
