/*
 * Holds state for the payment-in-progress dialog, exposing a status stream of a nullable Long with
 * a Boolean and a Unit event stream whose writable source stays private.
 */
package nl.ah.appie.velvetia.checkout.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import data.PaymentRepository
import data.TripRepository

import debug.ZelfscanDebugPreferences

import livedata.MutableEventFlow

import javax.inject.Inject

class PaymentInProgressViewModel @Inject constructor(
    paymentRepository: PaymentRepository,
    val tripRepository: TripRepository,
    val velvetiaDebugPreferences: ZelfscanDebugPreferences
) : ViewModel() {

    val statusEvent: LiveData<Pair<Long?, Boolean>> = MutableEventFlow()

    /**
     * Only this class can emit through the source; observers get the read-only LiveData view.
     */
    private val eventsSource = MutableEventFlow<Unit>()
    val events: LiveData<Unit> = eventsSource
}
