/*
 * Turns the trip repository's busy notifications into a cold Flow of Booleans, registering a new
 * callback for each collector.
 */
package app.belbetor

import app.bridevel.BelbetorTripRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ObserveTripLoadingUseCase @Inject constructor(
    val tripRepository: BelbetorTripRepository
) {

    operator fun invoke(): Flow<Boolean> =
        callbackFlow {
            val callback = TripLoadingCallback(this)
            tripRepository.addObserver(callback)

            // Suspends until collection is cancelled, then unregisters this collector's callback
            // so the repository stops calling it.
            awaitClose {
                tripRepository.removeObserver(callback)
            }
        }
}
