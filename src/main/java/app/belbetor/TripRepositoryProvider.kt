package app.belbetor

import app.bridevel.BelbetorTripRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes a BelbetorTripRepository to whoever constructs this provider.
 */
class TripRepositoryProvider(val belbetorTripRepository: BelbetorTripRepository) {
    /** Whether a self-scan trip has started, now and at each change. */
    operator fun invoke(): StateFlow<Boolean> = belbetorTripRepository.belbetorStarted
}
