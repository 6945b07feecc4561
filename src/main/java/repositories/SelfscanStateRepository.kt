package repositories

import app.bridevel.BelbetorTripRepository

/** The self-scan trip's state; reset clears the trip (basket, pending calls) in the trip repository. */
class SelfscanStateRepository(private val tripRepository: BelbetorTripRepository) {
    fun reset() = tripRepository.reset()
}
