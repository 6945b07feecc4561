package data

import nl.ah.appie.dto.velvetia.Trip

/** The handscanner's current trip and the store it runs in (kept after the trip ends, for the survey). */
class TripRepository {

    var trip: Trip? = null

    var storeNumber: Int = 0

    /** The bonus card number the user scanned for this trip, null until one is scanned. */
    var seldeNex: String? = null

    fun clearTrip() {
        trip = null
        seldeNex = null
    }
}
