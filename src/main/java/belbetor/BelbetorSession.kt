package belbetor

import app.bridevel.BelbetorTripRepository

/**
 * The running self-scan trip as the screen controls it: refreshed when the checkout comes back
 * unfinished, ended when the checkout closed the trip.
 */
class BelbetorSession(private val tripRepository: BelbetorTripRepository) {

    /** Starts the trip again from the server's state; [message] and [redirect] are not used here. */
    fun refresh(message: Any?, redirect: Any?) {
        tripRepository.startTrip()
    }

    fun end() {
        tripRepository.reset()
    }
}
