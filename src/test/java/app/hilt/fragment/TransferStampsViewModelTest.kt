/*
 * Builds TransferStampsViewModel directly. Both repository wrappers share one Links source, the
 * event reporter writes into the tracked list, and a SavedStateHandle carries the model for
 * program 12 with a balance of 7. Links answers only the request-link and gift-link calls and
 * throws on every other member, so if the view model used any other call, that call would throw.
 * Tests poll with idleUntil until the asynchronous loading settles, then check the UI state, the
 * tracked screen views or the one-off events.
 */
package app.hilt.fragment

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.event.ScreenView
import app.fir.api.FirDataSource
import app.loyalty.GartaTecGiftLink
import app.loyalty.StampShareableModel
import app.loyalty.StampTransactionParams
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.stamps.TransferStampsModel
import app.stamps2.StampsRepositoryHolder
import app.stamps2.StampsRepositoryOwner
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.time.LocalDateTime
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stamps.StampEventReporter

/**
 * The stamp sharing sheet's view model: it loads the request link of the program on opening (and
 * tracks the share screen), a gift link is offered for sharing with its validity in hours, and a
 * failed gift link keeps the amount for a retry.
 */
@RunWith(RobolectricTestRunner::class)
class TransferStampsViewModelTest {

    /**
     * Every event the reporter sends is kept in order, so a test can assert the exact sequence.
     * trackReferrer is ignored.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    /** The program's links: request links name the program, gift links fail when [giftFails]. */
    private class Links(val giftFails: Boolean) : FirDataSource {
        /**
         * The request link ends with the place code, so program 12 gives ".../request/12".
         */
        override suspend fun getShareable(placeCode: Int) = StampShareableModel("https://share.example/request/$placeCode")
        override suspend fun getSharingGiftLink(placeCode: Int, sequence: Int): GartaTecGiftLink {
            if (giftFails) throw IllegalStateException("no link")
            // The link is valid for 90 minutes 30 seconds from now. The extra 30 seconds keep it
            // above 90 minutes despite the test's delays, and the test below expects 2 hours from
            // it.
            return GartaTecGiftLink("https://share.example/gift/$placeCode/$sequence", LocalDateTime.now().plusMinutes(90).plusSeconds(30))
        }
        override suspend fun transferStamps(code: String) = throw UnsupportedOperationException()
        override suspend fun validateRequest(code: String) = throw UnsupportedOperationException()
        override suspend fun saveRecord(model: StampTransactionParams): Any = throw UnsupportedOperationException()
        override suspend fun saveItem(key: String, minutes: Int): Any = throw UnsupportedOperationException()
        override suspend fun saveBatch(placeCode: Long, forceRefresh: Boolean): Any = throw UnsupportedOperationException()
        override suspend fun getProgramContent(placeCode: Long) = throw UnsupportedOperationException()
        override suspend fun getBalance(placeCode: Int, forceRefresh: Boolean) = throw UnsupportedOperationException()
        override suspend fun getBalances(placeCodes: List<Int>) = throw UnsupportedOperationException()
    }

    /**
     * The key "arg_stamp_model" is where the view model reads its model. Program 12 and balance 7
     * feed the expected link and stampBalance.
     */
    private fun open(links: Links) = TransferStampsViewModel(
        StampsRepositoryHolder(links), StampsRepositoryOwner(links), StampEventReporter(tracker),
        SavedStateHandle(mapOf("arg_stamp_model" to TransferStampsModel(12, "https://img.example/stamp.png", "Zegels", 7, 10))),
    )

    private fun idleUntil(done: () -> Boolean) {
        // The deadline here is 10 seconds. On timeout it returns quietly and leaves the failure to
        // the next assertion.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun theRequestLinkOfTheProgramLoadsAndTheShareScreenIsTracked() {
        val viewModel = open(Links(giftFails = false))
        // Waits for both the link and the screen-view event, since the two can finish at different
        // times.
        idleUntil { viewModel.uiState.value.requestViewData != RequestViewData.Loading && tracked.isNotEmpty() }

        assertEquals(RequestViewData.RequestLink("https://share.example/request/12"), viewModel.uiState.value.requestViewData)
        // Exactly one event is tracked, a ScreenView whose name carries the program number.
        assertEquals(listOf("/zegels-delen/12"), tracked.map { (it as ScreenView).screenName })
        // Before any gift request the gift state is Idle and carries the model's balance of 7.
        assertEquals(7, (viewModel.uiState.value.giftStampsViewData as GiftStampsViewData.Idle).requestedStampsTransferViewData.stampBalance)
    }

    @Test
    fun aGiftLinkIsOfferedForSharingWithItsValidityInHours() {
        val viewModel = open(Links(giftFails = false))
        val events = mutableListOf<TransferStampsEvent>()
        // The collector must be subscribed, and the looper idled, before fetching, or the one-off
        // event could be emitted with no one listening.
        viewModel.eventFlow.onEach { events += it }.launchIn(viewModel.viewModelScope)
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.fetchGiftStampsData(3)
        idleUntil { events.isNotEmpty() }

        // The event carries 2 hours and the gift URL built from place 12 and sequence 3, the
        // amount asked for.
        assertEquals(listOf(TransferStampsEvent.OpenShareGiftStampsDialog(2, "https://share.example/gift/12/3")), events)
    }

    @Test
    fun aFailedGiftLinkKeepsTheAmountForARetry() {
        val viewModel = open(Links(giftFails = true))

        // Links throws on the gift call, so the state becomes an Error that keeps the amount 4 for
        // a retry.
        viewModel.fetchGiftStampsData(4)
        idleUntil { viewModel.uiState.value.giftStampsViewData is GiftStampsViewData.Error }

        assertEquals(GiftStampsViewData.Error(4), viewModel.uiState.value.giftStampsViewData)
    }
}
