/*
 * Runs RequestedStampsTransferViewModel against a StandInBackend that is started once for the
 * class. Its base URL is published as a system property. checked signs in the test member with the
 * backend's sign-in code and gets the view model from ViewModelComponent with a GIFTING model. It
 * then runs validateRequest to completion on another thread. Each test reads gartaTecStateFlow
 * afterwards, waiting through awaitUntil only for the transfer, which finishes later.
 */
package app.gifting.optin

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.gifting.ui.GiftingState
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.model.stampsdigital.GartaTecModel
import app.oauth.token.LoginCredentials
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stamps.GartaTecType

/**
 * A stamp request (route gartaTec) on its view model as the app's view model component makes it, over the stand-in
 * backend (data/gifts.json): the signed-in member's form shows the program and his 6 stamps, and sending 2 of them for
 * another member's request shows the success with his balance change; an unknown request shows why, without a retry.
 */
@RunWith(RobolectricTestRunner::class)
class RequestedStampsTransferViewModelTest {

    /**
     * Polls up to 10 s, idling the main looper every 20 ms. It returns quietly on timeout, so the
     * cast that follows fails instead.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    /** The view model of the request [shareableId] (program 21) for the signed-in test member, its request checked. */
    private fun checked(shareableId: String): RequestedStampsTransferViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        // Fails at once if startBackend did not run.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        var signedIn = false
        // Signs in on a worker thread and waits at most 30 s. If the join times out, signedIn is
        // still false and the assertion below fails.
        Thread { signedIn = runBlocking { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) } }.apply { start() }.join(30_000)
        assertTrue("the test member is signed in", signedIn)
        val model = GartaTecModel(21, shareableId, GartaTecType.GIFTING)
        // The model goes in under the key gartaTecModel, where the component-made view model looks
        // for it.
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("gartaTecModel" to model)))
            .getHiltViewModelMap().getValue(RequestedStampsTransferViewModel::class.java).get() as RequestedStampsTransferViewModel
        // Joined before returning, so the form or error state is in place when the test reads it.
        Thread { runBlocking { viewModel.validateRequest() } }.apply { start() }.join(30_000)
        return viewModel
    }

    @Test
    fun stampsSentForARequestShowTheSuccessWithTheBalanceChange() {
        val viewModel = checked("request-pannen-5150")
        val form = (viewModel.gartaTecStateFlow.value as GiftingState.ShowGiftingFormState).viewData
        assertEquals(listOf<Any>("Pannen van Koken", 6, 10), listOf(form.campaignName, form.stampBalance, form.stampsPerCard))

        viewModel.requestStampTransfer("request-pannen-5150", 2)
        awaitUntil { viewModel.gartaTecStateFlow.value is GiftingState.SuccessState }
        val success = (viewModel.gartaTecStateFlow.value as GiftingState.SuccessState).viewData
        val change = success.stampsSharedTransaction.stampTransferBalanceChange
        // Giving 2 of 6 leaves 4, so the change is recorded as −2.
        assertEquals(listOf(6, 4, -2), listOf(change.previousBalance, change.updatedBalance, change.change))
        assertEquals("https://static.example/zegels/pannen.png", success.stampImage?.url)
    }

    @Test
    fun anUnknownRequestShowsWhyWithoutRetry() {
        val viewModel = checked("request-unknown")

        // An unknown request ends in ErrorState straight after validation, with no waiting.
        val error = (viewModel.gartaTecStateFlow.value as GiftingState.ErrorState).viewData
        assertEquals(RawString("Pannen van Koken"), error.campaignName)
        assertEquals(ResourceString(R.string.gartatec_link_not_found_error_title, null), error.errorMessage)
        assertEquals(false, error.showRetry)
    }

    companion object {
        /**
         * Shared by all tests. Set in startBackend and cleared in stopBackend.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property, or else from a relative
            // path resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The URL is published before any test builds a component, so code reading
            // BASE_URL_SETTING finds this backend.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Cleared so later test classes do not pick up a backend that has stopped.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
