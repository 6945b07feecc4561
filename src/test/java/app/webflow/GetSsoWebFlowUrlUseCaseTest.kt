/*
 * Wires the token, OAuth and web flow classes to a MockWebServer through one Retrofit and asks
 * GetSsoWebFlowUrlUseCase for the orders page. The use case looks up the flow saved in preferences
 * for that page, gets member tokens and a federation code from the server, and builds a federated
 * login URL around the flow's path. The server's two queued replies answer those calls in order.
 */
package app.webflow

import android.app.Application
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
import app.web.WebPage
import app.webflow3.SharedPreferencesWebFlowStorage
import auth.ClientApp
import auth.DefaultRequest
import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import auth.usecases.InvalidateAccessTokenUseCase
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import web.repository.DefaultWebFlowRepository
import webflow2.WebFlowApi
import webflow2.WebFlowApiClient

/** A web flow opened signed in: the site's federated login with the flow's page and the app's exchange code. */
@RunWith(RobolectricTestRunner::class)
class GetSsoWebFlowUrlUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new server starts with each test instance and is shut down after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The provider returns fixed ids and region for every token call.
     */
    private val tokenProvider = object : TokenProvider {
        override fun getClientId() = "app-nl"
        override fun getDefaultClientId() = ClientId("default", "NL")
        override fun getUserAgent() = "NL"
        override fun getTokenRegion() = ClientApp.AH_NL
        override fun getMemberClientId() = ClientId("member-nl", "NL")
        override fun getAnonymousClientId() = ClientId("member-nl", "NL")
    }

    @Test
    fun theFlowOpensThroughTheFederatedLogin() {
        // MockWebServer answers in queue order: this token reply must come first, before the code
        // reply.
        server.enqueue(MockResponse().setBody("""{"access_token":"a1","refresh_token":"r1","expires_in":3600}"""))
        server.enqueue(MockResponse().setBody("""{"code":"x1"}"""))
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(HybridConverterFactory(Gson(), Json.Default)).build()
        val storage = SharedPrefsTokenStorage(AppPreferences(app))
        val deposit = TokenDeposit(storage)
        val tokens = TokenRepository(tokenProvider, OAuthLogbook(GlobalScope, app, Gson()), TokenApiClient(retrofit.create(TokenApi::class.java)), deposit, Gson())
        val oAuthService = OAuthService(tokenProvider, storage, tokens,
            GetOrRefreshValidMemberTokenUseCase(tokens) { DefaultRequest.DEFAULT }, InvalidateAccessTokenUseCase(deposit))
        val webFlowStorage = SharedPreferencesWebFlowStorage(AppPreferences(app).appPreferences())
        // Saving the flow first gives the repository an entry for the orders page id.
        webFlowStorage.save(listOf(WebFlow("https://site.example/orders?tab=1", null, WebPage.AH_WEB_MY_ORDERS.id, true, "Orders")))
        val webFlows = DefaultWebFlowRepository(WebFlowApiClient(retrofit.create(WebFlowApi::class.java)), webFlowStorage)

        val url = runBlocking { GetSsoWebFlowUrlUseCase(oAuthService, GetWebFlowUseCase(webFlows))(WebPage.AH_WEB_MY_ORDERS) }

        assertEquals(GetSsoWebFlowUrlUseCase.SsoWebFlowUrl("https://site.example/orders?tab=1",
            "https://site.example/account/federated-login?path=%2Forders%3Ftab%3D1&code=x1&mobile=true"), url)
        // The first request, answered by the token reply, is skipped; the second must go to the
        // federation code endpoint.
        server.takeRequest()
        assertEquals("/v1/auth/federate/code", server.takeRequest().path)
    }
}
