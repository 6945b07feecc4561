/*
 * Builds FavoriteOverviewViewModel by hand from the app component's providers and checks its
 * uiState and navigation. GraphQL points at a MockWebServer, and membership is answered by a
 * reflection proxy. The server answers token requests with a fixed session and everything else
 * with lists, which each test sets before building the view model. awaitState idles the main
 * looper until a predicate holds or ten seconds pass. The tests cover a signed-in member's lists
 * becoming Content, a failed first load becoming Error, and a signed-out member being sent to
 * Login or Back depending on FromDeeplink.
 */
package app.favorites.overview

import network.client.answeringTokens
import network.client.TokenAnsweringDispatcher
import almetia.data.DefaultFavoritesProductRepository
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.createlist.CreateListState
import app.di2.AppComponent
import app.favorites5.FavoriteListsApi
import app.favorites5.FlowSignalTrigger
import app.label.text.RawString
import app.lists.tracking.EventTrackerHolder
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import favorites3.AlmeTiaValidityHolder
import favorites3.FavoritesLoader
import favorites3.FavoritesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import ordermode.OrderModeLazyHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The favourite lists overview's view model (built as app/di2/FavoritesViewModels.kt builds it), its lists from GraphQL. */
@RunWith(RobolectricTestRunner::class)
class FavoriteOverviewViewModelTest {

    /** The GraphQL answer of the test; a token call (the client's session, where it fetches one) gets a session. */
    private var lists: MockResponse = MockResponse().setResponseCode(404)
    /**
     * Requests whose path begins with /v1/auth/token get a JSON session body. Every other request
     * gets the current value of lists, which is read at dispatch time, so a test can change it
     * before the request arrives.
     */
    private val server = MockWebServer().answeringTokens().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().startsWith("/v1/auth/token")) MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"access_token":"test-access","refresh_token":"test-refresh","expires_in":7200}""")
                else lists
        })
        // Started during construction, so the server's URL exists before viewModel() asks for it.
        start()
    }

    @After
    fun stopServer() = server.shutdown()

    private fun viewModel(member: Member2, fromDeepLink: Boolean = false): FavoriteOverviewViewModel {
        val component = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
            .apply { graphQlServerUrl = server.url("/graphql") }
        // Every call on the proxy returns a new StateFlow holding member, whatever the method or
        // its arguments.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ ->
            MutableStateFlow(member)
        } as MembershipRepository
        // A single FlowSignalTrigger is shared by the repository and AlmeTiaValidityHolder.
        val changes = FlowSignalTrigger()
        val favorites = DefaultFavoritesProductRepository(
            component.retrofitProvider.get().create(FavoriteListsApi::class.java), changes, component.graphQLClientProvider.get())
        val eventTracker = component.analyticsTrackerProvider.get()
        return FavoriteOverviewViewModel(
            EventTrackerHolder(eventTracker), FavoritesStore(favorites), FavoritesLoader(favorites), AlmeTiaValidityHolder(changes),
            ObserveMemberUseCase(members), OrderModeLazyHolder(component.orderListHolderProvider.get()),
            SavedStateHandle(mapOf("FromDeeplink" to fromDeepLink)), eventTracker,
        )
    }

    /**
     * A non-anonymous member with an id. A default Member2() serves as the signed-out member in
     * the last test.
     */
    private fun signedIn() = Member2().copy(id = 7, isAnonymous = false)

    private fun awaitState(viewModel: FavoriteOverviewViewModel, done: (CreateListState) -> Boolean): CreateListState {
        val deadline = System.currentTimeMillis() + 10_000
        // Checks the predicate before each idle. On timeout it still returns the last state, so
        // the caller's assertion shows what was reached.
        while (!done(viewModel.uiState.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value
    }

    @Test
    fun aSignedInMembersListsBecomeTheOverviewWithTheGuide() {
        lists = (MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"favoriteListV2":[{"__typename":"FavoriteListV2","id":"fl-1","description":"Weekend","totalSize":3,"imageUrl":null},""" +
                """{"__typename":"FavoriteListV2","id":"fl-2","description":"Ontbijt","totalSize":2,"imageUrl":null}]}}"""))
        val viewModel = viewModel(signedIn())

        // The cast runs only after the wait, so a timeout shows up as a ClassCastException.
        val state = awaitState(viewModel) { it is CreateListState.Content } as CreateListState.Content
        assertEquals(listOf("fl-1", "fl-2"), state.lists.map { it.id })
        assertEquals(RawString("Weekend"), state.lists.first().title)
        assertEquals(3, state.createListGuide.items.size)
    }

    @Test
    fun aFailedFirstLoadShowsTheError() {
        // A 500 answer for the lists query, which must move the state to Error instead of leaving
        // it at Loading.
        lists = MockResponse().setResponseCode(500)
        val viewModel = viewModel(signedIn())

        assertTrue(awaitState(viewModel) { it is CreateListState.Error } is CreateListState.Error)
    }

    @Test
    fun aSignedOutMemberIsSentToLogInFromADeepLinkElseLeaves() {
        val fromDeepLink = viewModel(Member2(), fromDeepLink = true)
        // Idling runs the view model's startup work, so the navigation event can be read with
        // first within the five-second limit.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FavoriteOverviewAction.Login, runBlocking { withTimeout(5_000) { fromDeepLink.navigation.first() } })
        // The state is still Loading after the Login event.
        assertEquals(CreateListState.Loading, fromDeepLink.uiState.value)

        val fromTheApp = viewModel(Member2())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FavoriteOverviewAction.Back, runBlocking { withTimeout(5_000) { fromTheApp.navigation.first() } })
    }
}
