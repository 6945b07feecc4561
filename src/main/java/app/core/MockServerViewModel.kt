/*
 * Holds the two single-event LiveData streams that MockServerDialog observes. Of the constructor
 * arguments, only tripRepository is kept as a property.
 */
package app.core

import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.bridevel.PaymentStatusHolder
import app.bridevel.BelbetorTripRepository
import com.google.android.gms.internal.ads.bd0

internal class MockServerViewModel(
        paymentRepository: PaymentStatusHolder,
        val tripRepository: BelbetorTripRepository,
        mockServerPreferences: bd0
) : ViewModel() {

    val navigationEvents = SingleEventLiveData<Any>()

    private val unitEvents = SingleEventLiveData<Unit>()
    /**
     * closeEvents is the same instance as unitEvents, so both names reach the same observers.
     */
    val closeEvents = unitEvents
}
