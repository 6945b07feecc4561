/*
 * Drives the remove and retry handlers of a SetSavingGoalViewModel that is built through the app's
 * component and view-model component, with its GraphQL URL pointed at a local MockWebServer. The
 * handlers are invoked through RemoveGoalButtonRef and RetryButtonRef, which are bound to the view
 * model by method name and JVM descriptor. deleteStatus is shared between the test thread, which
 * flips it, and the server's dispatch thread, which reads it into each delete answer. The order
 * is: a failed delete, then a retry, then a successful delete.
 */
package app.stamps.goals

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import validation.ContentState

/**
 * The saving goal sheet's remove button on a goal being edited (the sheet's handlers over the view model the
 * view-model component makes): a failed delete shows the submitted form, whose retry goes back to the goal; a
 * deleted goal closes the sheet as updated.
 */
@RunWith(RobolectricTestRunner::class)
class SavingGoalRemovalTest {

    @Volatile
    private var deleteStatus = "FAILED"
    /**
     * A path-based dispatcher answers any number of token or delete requests, unlike a fixed
     * response queue. Any other path gets a 404.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The GraphQL client may fetch a session first.
                request.path.orEmpty().startsWith("/v1/auth/token") -> json("""{"access_token":"a","refresh_token":"r","expires_in":7200}""")
                // The status is interpolated when each request arrives, so changing deleteStatus
                // affects only deletes sent afterwards.
                request.path.orEmpty().startsWith("/graphql") ->
                    json("""{"data":{"purchaseStampSavingGoalDelete":{"status":"$deleteStatus","errorMessage":null}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
    }
    /**
     * The URL is set on the component before the view model is created from it, so the view
     * model's GraphQL client sees the mock server.
     */
    private val viewModel = run {
        val component = ((RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
        // The seeded name "Fiets" and amount 150 are what the failed state and the retried form
        // are expected to show.
        val arguments = SavedStateHandle(mapOf(SetSavingGoalViewModel.ARG_GOAL_NAME to "Fiets", SetSavingGoalViewModel.ARG_GOAL_AMOUNT to 150))
        ViewModelComponent(component, arguments).getHiltViewModelMap().getValue(SetSavingGoalViewModel::class.java).get()
            as SetSavingGoalViewModel
    }
    /**
     * This binds the handler that takes a String and an Int, as its descriptor
     * "(Ljava/lang/String;I)V" states.
     */
    private val remove = RemoveGoalButtonRef(2, 0, SetSavingGoalViewModel::class.java, viewModel, "onRemoveGoalButtonClicked",
        "onRemoveGoalButtonClicked(Ljava/lang/String;I)V")
    private val retry = RetryButtonRef(0, 0, SetSavingGoalViewModel::class.java, viewModel, "onRetryButtonClicked", "onRetryButtonClicked()V")

    @After
    fun stop() = server.shutdown()

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** Runs the main looper until the removal's last state update (at most 10 s). */
    private fun awaitRemoval() {
        val deadline = System.currentTimeMillis() + 10_000
        // Removal counts as in progress while a Loaded state has isRemoving set or a Submitted
        // state has isDeleting set. Any other state ends the wait, including one that is already
        // settled at the first check.
        fun removing() = (viewModel.uiState.value as? ContentState.Loaded)?.isRemoving == true ||
            (viewModel.uiState.value as? ContentState.Submitted)?.isDeleting == true
        while (removing() && System.currentTimeMillis() < deadline) {
            // The looper is run for 20 ms and then the thread sleeps 10 ms, giving the network
            // threads real time between main-thread turns.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedRemovalIsRetriedThenTheRemovedGoalClosesTheSheet() {
        remove("Verwijderen", 150)
        awaitRemoval()
        // The failed delete leaves a Submitted state of type Delete holding the seeded name and
        // amount.
        assertEquals(ContentState.Submitted("Fiets", 150, ContentState.GoalModificationType.Delete, false), viewModel.uiState.value)

        retry()
        // The state is read right after retry() with no waiting, so the retry is expected to
        // return to the form synchronously.
        val form = viewModel.uiState.value as ContentState.Loaded
        assertEquals("Fiets" to 150, form.nameInput.text to form.amountInput.intValue)
        assertEquals(true, form.isEditing)

        // Only the next delete answer changes to SUCCESS; the token path is unaffected.
        deleteStatus = "SUCCESS"
        remove("Verwijderen", 150)
        awaitRemoval()
        // The close event is read from sheetResults on a blocking call, bounded to 10 s.
        assertEquals(SheetEvent.Close(savingGoalUpdated = true), runBlocking { withTimeout(10_000) { viewModel.sheetResults.first() } })
    }
}
