/*
 * Builds EnrollmentViewModel with a recording EventTracker, used both directly and wrapped in
 * DctEvents, plus a SavedStateHandle that says whether enrollment began in checkout.
 * emitNavigationTarget picks the state RedirectToCheckout or CloseEnrollment from that flag. Each
 * call records a cancel event. Building the view model without the flag throws.
 */
package app.enrollment

import analytics9.DctEvents
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.debitcard.tracking.CancelActivationEvent
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnrollmentViewModelTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * The same tracker is passed directly and inside DctEvents, so events from either path land in
     * tracked.
     */
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * The flag is stored under "keyEnrollmentInCheckout", the key the view model reads at
     * construction.
     */
    private fun viewModel(inCheckout: Boolean) =
        EnrollmentViewModel(DctEvents(tracker), tracker, SavedStateHandle(mapOf("keyEnrollmentInCheckout" to inCheckout)))

    @Test
    fun `cancelling tracks the cancel and returns to checkout only when enrollment started there`() {
        val fromCheckout = viewModel(inCheckout = true).apply { emitNavigationTarget() }
        val elsewhere = viewModel(inCheckout = false).apply { emitNavigationTarget() }

        assertEquals(EnrollmentAction.RedirectToCheckout, fromCheckout.state.value)
        assertEquals(EnrollmentAction.CloseEnrollment, elsewhere.state.value)
        // Two events means exactly one CancelActivationEvent was recorded for each
        // emitNavigationTarget call.
        assertEquals(2, tracked.size)
        assertTrue(tracked.all { it is CancelActivationEvent })
    }

    @Test
    fun `the screen cannot start without knowing where enrollment started`() {
        assertThrows(IllegalStateException::class.java) {
            // With no "keyEnrollmentInCheckout" entry, the constructor throws
            // IllegalStateException.
            EnrollmentViewModel(DctEvents(tracker), tracker, SavedStateHandle())
        }
    }
}
