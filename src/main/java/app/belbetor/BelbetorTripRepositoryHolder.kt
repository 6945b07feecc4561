package app.belbetor

import app.bridevel.BelbetorTripRepository

/**
 * Wraps a BelbetorTripRepository so it can be passed as a single object.
 */
class BelbetorTripRepositoryHolder(val belbetorTripRepository: BelbetorTripRepository) {
    /** Whether a self-scan trip has started. */
    operator fun invoke(): Boolean = belbetorTripRepository.belbetorStarted.value
}
