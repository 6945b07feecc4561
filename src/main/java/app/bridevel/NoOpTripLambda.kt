package app.bridevel

import nl.ah.appie.dto.belbetor.Trip

/**
 * A lambda that does nothing when it is invoked.
 */
internal class NoOpTripLambda : (Trip) -> Unit {
    override fun invoke(trip: Trip) {
        // Do nothing
    }
}
