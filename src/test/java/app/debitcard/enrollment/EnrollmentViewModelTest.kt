package app.debitcard.enrollment

import analytics9.DctEvents
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.label.text.ResourceString
import app.oauth.token.LoginCredentials
import app.optin2.AccountOptIn
import backend.StandInBackend
import com.eldevex.albertheijn.R
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A bank's pull enrollment link (the enrollment activity's OptInResult.Pull, app/debitcard/enrollment/EnrollmentFragment's
 * view model as ViewModelComponent makes it) enrolls the signed-in member's card through the backend and shows it connected
 * under the bank's account suffix; the same receipt again shows it already connected.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentViewModelTest {
    /**
     * The cast throws a ClassCastException unless the Robolectric application is a BaseApplication
     * whose generated component is an AppComponent.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Owns every view model made in a test; clear empties it after each test, so no view model
     * carries over to the next.
     */
    private val store = ViewModelStore()
    /**
     * Goes into each store key, so asking twice for the same receipt gives a second view model
     * instead of the one already in the store: for example "receipt-b-1" and then "receipt-b-2".
     */
    private var made = 0

    @Before
    fun signIn() {
        // Fails the test at once, before any sign-in or view model, when startBackend left no
        // backend running.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        // Runs through call like every suspending step here; a false answer fails the test with
        // this message.
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    @After
    fun clear() = store.clear()

    private fun enrollment(receipt: String): EnrollmentViewModel {
        // Every view model gets the same pull opt-in except for its single receipt.
        val optIn = AccountOptIn.OptInResult.Pull("12345678", listOf(receipt), false, DctEvents.pullAnalytics)
        // Looks the view model up by class in the map of a new ViewModelComponent whose
        // SavedStateHandle holds the opt-in under "enrollmentData"; getValue throws if the class
        // has no entry.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle(mapOf("enrollmentData" to optIn))).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        return ViewModelProvider(store, factory)["${receipt}-${++made}", EnrollmentViewModel::class.java]
    }

    /** Runs [block] on a thread of its own while the main looper runs (the view model acts on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        // Null means the worker thread has not finished; any set Result, success or failure, ends
        // the wait below.
        val result = AtomicReference<Result<T>?>(null)
        // runCatching keeps any exception, the 30 s timeout included, so getOrThrow can rethrow it
        // on the test thread.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // Ten seconds past the block's own timeout, so a slow block fails with its
        // TimeoutCancellationException rather than with "no answer in time".
        val deadline = System.currentTimeMillis() + 40_000
        // Each pass runs main-looper work due within 50 ms, so main-thread work the block waits on
        // can go ahead.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    /**
     * States before EnrollmentFinished are skipped; first suspends until one arrives, bounded by
     * call's 30 s timeout.
     */
    private fun finished(viewModel: EnrollmentViewModel) =
        call { viewModel.viewState.first { it is EnrollmentViewModel.ViewState.EnrollmentFinished } as EnrollmentViewModel.ViewState.EnrollmentFinished }

    @Test
    fun aPullLinkEnrollsTheCardAndItsButtonClosesTheEnrollment() {
        val viewModel = enrollment("receipt-a")
        val state = finished(viewModel)
        // A receipt not seen before ends in the connected title, the pull-finished button and the
        // alias with "5678".
        assertEquals(R.string.card_connected, state.title)
        assertEquals(R.string.enrollment_pull_finished_button, state.primaryButtonRes)
        assertEquals(ResourceString(R.string.connected_card_title, listOf("5678")), state.cardAlias)

        viewModel.onPrimaryButtonClicked()
        // call waits for the first event the click put on events.
        assertEquals(EnrollmentViewModel.NavigationEvent.CloseEnrollment, call { viewModel.events.first() })
    }

    @Test
    fun aReceiptEnrolledBeforeShowsTheCardAlreadyConnected() {
        // Only awaited, so that the backend has this receipt enrolled before the second view model
        // sends it.
        finished(enrollment("receipt-b"))
        // A second view model, under key "receipt-b-2", sends the same receipt again.
        val again = finished(enrollment("receipt-b"))
        assertEquals(R.string.already_connected, again.title)
        assertEquals(ResourceString(R.string.connected_card_title, listOf("1234")), again.cardAlias)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data system property, or else
            // stubs/backend/data relative to the working directory, made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL is published under BASE_URL_SETTING as soon as the backend starts,
            // before any test runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared after stopping, so the setting no longer names the stopped backend.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
