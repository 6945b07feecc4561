/*
 * Trip success callback that finds the first basket item with the bok flag and the given barcode,
 * then passes it along with whether the trip carried a message.
 */
package app.bridevel

import app.dranerix.SeldeNexItemCallback
import nl.ah.appie.dto.belbetor.Trip
import app.belbetor.rules.hasBokFlag

class TripResultHandler(
    private val repository: BelbetorTripRepository,
    private val callback: SeldeNexItemCallback,
    private val barcode: String
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val trip = input as Trip
        repository.decrementPendingCalls()
        val matchedItem = trip.result?.basket?.items
            ?.firstOrNull { it.hasBokFlag() && it.barcode == barcode }
        callback.invoke(matchedItem to (trip.message != null))
        repository.onTripSuccess(trip)
    }
}
