/*
 * Holds the state of a stamp-donation sheet. updateStampCount publishes the chosen count as a
 * StampState. postDonationResult emits a result event, then a Donate action carrying the given
 * count and value. Views observe only the three read-only LiveData, and the mutable sources stay
 * private.
 */
package nl.ah.appie.footballpassion.presentation.overview.donation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import b50.StampState
import c50.DonateStampsAction
import dk0.ConsumableEvent
import dk0.Event
import livedata.MutableEventFlow
import j40.StampRepository
import o40.DonationService

class DonateStampsBottomSheetDialogViewModel(
    private val donationService: DonationService,
    private val stampRepository: StampRepository
) : ViewModel() {
    private val stampsToDonateCount: h0_2<StampState> = h0_2()
    val stampsToDonateCountLiveData: LiveData<StampState> = stampsToDonateCount

    private val result = h0_2<Event<Unit>>()
    val resultEvent: LiveData<Event<Unit>> = result

    private val actionEvent = MutableEventFlow<DonateStampsAction>()
    val actionEventLiveData: LiveData<DonateStampsAction> = actionEvent

    /**
     * Passed as the first StampState field. This class never assigns it, so it stays 0.
     */
    private var donatedStamps: Int = 0

    fun postDonationResult(stampsCount: Int, stampsValue: Float) {
        result.o(ConsumableEvent(Unit))
        actionEvent.o(DonateStampsAction.Donate(stampsCount, stampsValue))
    }

    fun updateStampCount(count: Int) {
        // The third field is the count as a float. For example, count 5 posts
        // StampState(donatedStamps, 5, 5.0f).
        stampsToDonateCount.o(
            StampState(donatedStamps, count, count * 1.0f))
    }
}
