/*
 * Records one successful basket update. It appends the barcode and its update data to the
 * repository's pending list and clears the applying flag. It then hands the trip to the update's
 * own success callback and to the repository. Only when nothing is pending does it launch the
 * success notifier, and it always ends by flushing updates.
 */
package app.bridevel

import kotlinx.coroutines.launch
import logging.Logger
import nl.ah.appie.dto.belbetor.Trip

/**
 * Records a successfully applied basket update and notifies when no updates are left.
 */
class ApplyBasketUpdateLambda(
    private val basketRepository: BelbetorBasketRepository,
    private val barcode: String,
    private val updateData: UpdateData
) : Function1<Trip, Unit> {
    override fun invoke(trip: Trip) {
        // Appends rather than replaces, so an earlier entry for the same barcode stays in the
        // list.
        basketRepository.pendingUpdates.pendingUpdates = basketRepository.pendingUpdates.pendingUpdates + (barcode to updateData)
        basketRepository.pendingUpdates.applying.set(false)
        updateData.successCallback(trip)
        basketRepository.applyTrip(trip, canHandleUpdate = true)
        if (!basketRepository.pendingUpdates.hasPendingUpdates()) {
            Logger.debug("Basket updates successful")
            basketRepository.viewModelCoroutineScope.launch(
                block = { BasketUpdateSuccessNotifier(basketRepository).notifyObservers() }
            )
        }
        basketRepository.flushUpdates()
    }
}
