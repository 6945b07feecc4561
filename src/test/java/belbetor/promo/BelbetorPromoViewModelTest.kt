/*
 * Runs BelbetorPromoViewModel over a real trip repository and a store-connection facade whose flag
 * stays false. It records the promo state before and after a trip succeeds. State changes are
 * delivered through Robolectric's main looper, so awaitState idles that looper and polls the state
 * flow until it holds the expected value.
 */
package belbetor.promo

import android.os.Looper
import app.bridevel.BelbetorBasketRepository
import app.bridevel.belbetorApiClient
import app.bridevel.belbetorTripRepository
import belbetor.ObserveBelbetorStateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.dto.belbetor.Trip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.connection.StoreConnectionStateFacade
import viewdata.BooleanFlowSource

/** The self-scan promo: offered while the store's network is out of reach and no trip is going. */
@RunWith(RobolectricTestRunner::class)
class BelbetorPromoViewModelTest {

    @Test
    fun thePromoShowsOutsideTheStoreUntilATripStarts() {
        val trips = belbetorTripRepository(BelbetorBasketRepository(belbetorApiClient()))
        val viewModel = BelbetorPromoViewModel(
            ObserveBelbetorStateUseCase(trips),
            StoreConnectionStateFacade(object : BooleanFlowSource {
                // The flag is never changed during the test; with it false, the first expected
                // state is BelbetorNotAvailable.
                override val enabled = MutableStateFlow<Boolean?>(false)
            }),
        )

        val seen = mutableListOf(awaitState(viewModel, BelbetorPromoState.BelbetorNotAvailable))
        // A successful trip reported through the repository should move the promo from
        // BelbetorNotAvailable to Loading.
        trips.onTripSuccess(Trip())
        seen += awaitState(viewModel, BelbetorPromoState.Loading)

        assertEquals(listOf(BelbetorPromoState.BelbetorNotAvailable, BelbetorPromoState.Loading), seen)
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 seconds at most. On timeout it returns the
     * current state, so the assertion reports the actual value instead of hanging.
     */
    private fun awaitState(viewModel: BelbetorPromoViewModel, expected: BelbetorPromoState): BelbetorPromoState {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.stateFlow.value == expected) break
            Thread.sleep(20)
        }
        return viewModel.stateFlow.value
    }
}
