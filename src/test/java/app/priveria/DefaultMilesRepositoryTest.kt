/*
 * Builds the real repository and view model from the application's generated component and runs
 * them against a local MockWebServer, which serves the enqueued replies in order. Each test points
 * the component's graphQlServerUrl at that server before any call, then reads the recorded request
 * back to check what was sent. The last test keeps the overview's uiState collected on a test main
 * dispatcher, so the request it sends after a repository sync shows up as a second recorded call.
 */
package app.priveria

import network.client.answeringTokens
import network.client.takeCall
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.activation.ActivationStatus
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.myahlane.EntryPointsOverviewViewModel
import app.util.result.ApiError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/**
 * The member's miles balance: the app's miles repository asks the GraphQL endpoint's `MilesBalance` query; a balance is
 * a success, an error state the failure it names, and a failed call a connection issue. Its refresh signal makes the
 * member's overview (made by the view-model component) ask for its lane again.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultMilesRepositoryTest {

    /**
     * The server is started when each test instance is built and shut down in stop() after the
     * test.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    /**
     * Each reply is marked as JSON, and replies are taken first in, first out.
     */
    private fun answer(body: String) =
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @After
    fun stop() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun theBalanceComesFromTheMilesBalanceQuery() = runBlocking {
        component.graphQlServerUrl = server.url("/graphql")
        answer("""{"data":{"milesBalance":{"balance":1200,"errorState":null}}}""")

        // A balance of 1200 with a null errorState maps to
        // Success(ActivationStatus.Success(1200)).
        assertEquals(Result2.Success(ActivationStatus.Success(1200)), component.milesRepositoryProvider.get().fetchMenu())
        // The exact query text is checked in the body, so the selected fields must stay balance
        // and errorState.
        assertTrue(server.takeCall().body.readUtf8().contains("query MilesBalance { milesBalance { balance errorState } }"))
    }

    @Test
    fun anErrorStateIsItsFailureAndAFailedCallAConnectionIssue() = runBlocking {
        component.graphQlServerUrl = server.url("/graphql")
        // One repository instance makes all three calls, and each call takes the next queued
        // reply.
        val repository = component.milesRepositoryProvider.get()
        answer("""{"data":{"milesBalance":{"balance":null,"errorState":"NOT_OPTED_IN"}}}""")
        answer("""{"data":{"milesBalance":{"balance":null,"errorState":"AUTHENTICATION_REQUIRED"}}}""")
        // A 503 has no GraphQL body to name a failure, so it is expected to come back as
        // ConnectionIssue(ApiError.UnknownError).
        server.enqueue(MockResponse().setResponseCode(503))

        // The queued replies are used in order: NOT_OPTED_IN, then AUTHENTICATION_REQUIRED, then
        // the 503.
        assertEquals(Result2.Failure(ActivationStatus.Failure.NotOptedIn), repository.fetchMenu())
        assertEquals(Result2.Failure(ActivationStatus.Failure.AuthenticationRequired), repository.fetchMenu())
        assertEquals(Result2.Failure(ActivationStatus.Failure.ConnectionIssue(ApiError.UnknownError)), repository.fetchMenu())
    }

    @Test
    fun theMembersOverviewAsksForItsLaneAgainWhenTheMilesAccountChanges() = runBlocking {
        // An unconfined main dispatcher runs the view model's main-thread work at once, inside
        // this blocking test.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        component.graphQlServerUrl = server.url("/graphql")
        // Two identical empty replies are queued: one for the first load and one for the load
        // after sync.
        repeat(2) { answer("""{"data":{"entryPointComponent":{"entryPoints":[]}}}""") }
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(EntryPointsOverviewViewModel::class.java).get() as EntryPointsOverviewViewModel
        // runBlocking waits for its children, so this collector is cancelled at the end before the
        // test can return.
        val collecting = launch(Dispatchers.Main) { viewModel.uiState.collect {} }

        // The !! fails the test if no call arrives within 5 seconds.
        assertTrue(server.takeCall(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("my-ah-overview"))
        // The second takeCall below shows that the overview sent a new request after sync, not
        // only its first one.
        component.milesRepositoryProvider.get().sync()
        assertTrue(server.takeCall(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("my-ah-overview"))
        collecting.cancel()
    }
}
