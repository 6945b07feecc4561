/*
 * ViewModel for the accept-terms dialog that exposes three one-shot events (accepted, rejected and
 * error) to observers. Each is a private MutableEventFlow published as LiveData, so callers can
 * observe but not emit; the trip repository and nullable storage are held alongside.
 */
package nl.ah.appie.velvetia.list.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import trip.TripRepository
import zelfscanstorage.VelvetiaStorage

class AcceptTermsDialogViewModel(
    private val tripRepository: TripRepository,
    private val storage: VelvetiaStorage?
) : ViewModel() {

    private val termsAccepted: MutableEventFlow<Unit> = MutableEventFlow()
    val termsAcceptedEvents: LiveData<Unit> = termsAccepted

    private val termsRejected: MutableEventFlow<Unit> = MutableEventFlow()
    val termsRejectedEvents: LiveData<Unit> = termsRejected

    private val termsError: MutableEventFlow<Unit> = MutableEventFlow()
    val termsErrorEvents: LiveData<Unit> = termsError
}
