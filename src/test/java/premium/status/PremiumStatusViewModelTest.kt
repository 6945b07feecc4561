/*
 * Builds the real token and web flow stack against a mock web server. It checks that tapping deals
 * on the premium status view model emits a navigation to the stored portal web flow's URL with an
 * exchange code added. The server answers in queue order: a token response first, then a code
 * response. The web flow list is saved to preferences beforehand, so no request fetches it. The
 * destinations flow is collected on an unconfined coroutine while the main looper is idled until a
 * destination arrives.
 */
package premium.status

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.oauth.TokenApi
import app.auth.oauth.TokenApiClient
import app.oauth.token.ClientId
import app.oauth.token.OAuthService
import app.oauth.token.SharedPrefsTokenStorage
import app.oauth.token.TokenDeposit
import app.oauth.token.TokenProvider
import app.oauth.token.TokenRepository
import app.preferences2.AppPreferences
import app.webflow.GetWebFlowUseCase
import app.webflow3.SharedPreferencesWebFlowStorage
import auth.ClientApp
import auth.DefaultRequest
import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import auth.usecases.InvalidateAccessTokenUseCase
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import network.client.HybridConverterFactory
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import oauth2.OAuthLogbook
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import web.repository.DefaultWebFlowRepository
import webflow.partner.PartnerUriProvider
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** The premium deals link: the portal's web flow entry with an exchange code for the premium client, from the sign-in service. */
@RunWith(RobolectricTestRunner::class)
class PremiumStatusViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private val tokenProvider = object : TokenProvider {
        override fun getClientId() = "app-nl"
        override fun getDefaultClientId() = ClientId("default", "NL")
        override fun getUserAgent() = "NL"
        override fun getTokenRegion() = ClientApp.AH_NL
        override fun getMemberClientId() = ClientId("member-nl", "NL")
        // The anonymous client id is the same as the member client id here.
        override fun getAnonymousClientId() = ClientId("member-nl", "NL")
    }

    @Test
    fun dealsOpenThePortalWithAnExchangeCode() {
        // Queued responses are served in request order: this body answers the first request, and
        // the next body answers the second.
        server.enqueue(MockResponse().setBody("""{"access_token":"a1","refresh_token":"r1","expires_in":3600}"""))
        server.enqueue(MockResponse().setBody("""{"code":"x1"}"""))
        // One Retrofit on the mock server's base URL serves both the token API and the web flow
        // API.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(HybridConverterFactory(Gson(), Json.Default)).build()
        // One token storage is shared by the deposit, which the repository and invalidation use,
        // and by the OAuth service.
        val storage = SharedPrefsTokenStorage(AppPreferences(app))
        val deposit = TokenDeposit(storage)
        val tokens = TokenRepository(tokenProvider, OAuthLogbook(GlobalScope, app, Gson()), TokenApiClient(retrofit.create(TokenApi::class.java)), deposit, Gson())
        val oAuthService = OAuthService(tokenProvider, storage, tokens,
            GetOrRefreshValidMemberTokenUseCase(tokens) { DefaultRequest.DEFAULT }, InvalidateAccessTokenUseCase(deposit))
        // The web flows as the app keeps them, so none is fetched.
        val webFlowStorage = SharedPreferencesWebFlowStorage(AppPreferences(app).appPreferences())
        // The expected link in the final assertion is this URL with exchange-code=x1, the code
        // from the second queued response.
        webFlowStorage.save(listOf(WebFlow("https://deals.example/start", null, "premium-portal", true, "Deals")))
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(retrofit.create(WebFlowApi::class.java)), webFlowStorage)
        val viewModel = PremiumStatusViewModel(PartnerUriProvider(oAuthService, GetWebFlowUseCase(webFlows)))

        val destinations = CopyOnWriteArrayList<PremiumStatusViewModel.NavigationDestination>()
        // Unconfined starts collecting at once on the calling thread, so the collector is
        // subscribed before onDealsTapped can emit.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.destinations.collect { destinations += it } }
        viewModel.onDealsTapped()
        // The link is made off the main thread and handed back to it: the main looper runs until it is there (at most 10 s).
        val deadline = System.currentTimeMillis() + 10_000
        while (destinations.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // Cancels the GlobalScope collection so it does not outlive the test.
        collecting.cancel()

        assertEquals(listOf(PremiumStatusViewModel.NavigationDestination.AhDeals(android.net.Uri.parse("https://deals.example/start?exchange-code=x1"))), destinations)
        // The first recorded request is skipped; the second must be the code exchange.
        server.takeRequest()
        assertEquals("/v1/auth/federate/code", server.takeRequest().path)
    }
}
