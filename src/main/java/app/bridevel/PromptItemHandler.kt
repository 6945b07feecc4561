/*
 * Trip success callback for a barcode lookup: the callback gets null whenever the trip carries a
 * prompt, otherwise the matching item, which may also be null.
 */
package app.bridevel

import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip
import trips.findItem

class PromptItemHandler(
    private val repository: BelbetorTripRepository,
    private val barcode: String,
    private val callback: (Item?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val trip = input as Trip
        repository.decrementPendingCalls()
        val item = when {
            trip.prompt != null -> null
            else -> trip.findItem(barcode)
        }
        callback.invoke(item)
        repository.onTripSuccess(trip)
    }
}
