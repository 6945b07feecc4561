/*
 * Builds the member token chain by hand. A Retrofit TokenApi runs against MockWebServer, and a
 * TokenRepository sits over a TokenDeposit backed by SharedPrefsTokenStorage on AppPreferences,
 * with GetOrRefreshValidMemberTokenUseCase on top. The tests check three things: the first call
 * fetches an anonymous token and the second reuses it; a newly built deposit reads back the last
 * saved token, or none after clear; and an OkHttp client from ClientFactory with an OAuthService
 * attaches the bearer token to its first request. Every deposit shares the same application
 * preferences, so a second deposit shows what a later start would read.
 */
package app.oauth.token

import androidx.test.core.app.ApplicationProvider
import app.auth.oauth.TokenApi
import app.auth.oauth.TokenApiClient
import app.preferences2.AppPreferences
import auth.ClientApp
import auth.DefaultRequest
import auth.OAuthToken
import auth.usecases.GetCachedTokenUseCase
import auth.usecases.GetOrRefreshValidMemberTokenUseCase
import android.app.Application
import com.google.gson.Gson
import auth.usecases.InvalidateAccessTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import network.client.ClientFactory
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.client.HybridConverterFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import oauth2.OAuthLogbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The member token chain the GraphQL client's authenticator asks, wired as AppComponent wires it, its sign-in calls
 * against a local server: a new anonymous token is fetched once, kept, and stored for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class TokenChainTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The member and anonymous client ids are both member-nl, which is the id the anonymous
     * sign-in request is checked to send.
     */
    private val tokenProvider = object : TokenProvider {
        override fun getClientId() = "app-nl"
        override fun getDefaultClientId() = ClientId("default", "NL")
        override fun getUserAgent() = "NL"
        override fun getTokenRegion() = ClientApp.AH_NL
        override fun getMemberClientId() = ClientId("member-nl", "NL")
        override fun getAnonymousClientId() = ClientId("member-nl", "NL")
    }

    /**
     * Each call returns a fresh deposit over the same preferences, so it sees only what an earlier
     * deposit wrote to storage.
     */
    private fun deposit() = TokenDeposit(SharedPrefsTokenStorage(AppPreferences(app)))

    @Test
    fun anonymousTokenIsFetchedOnceKeptAndStored() = runBlocking {
        // Only one token answer is queued; requestCount below holds the test to exactly one
        // network fetch.
        server.enqueue(MockResponse().setBody("""{"access_token":"a1","refresh_token":"r1","expires_in":3600}"""))
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(HybridConverterFactory(Gson(), Json.Default))
            .build().create(TokenApi::class.java)
        val deposit = deposit()
        val repository = TokenRepository(tokenProvider, OAuthLogbook(GlobalScope, app, Gson()), TokenApiClient(api), deposit, Gson())
        // The lambda supplies DefaultRequest.DEFAULT as the request the use case works with.
        val useCase = GetOrRefreshValidMemberTokenUseCase(repository) { DefaultRequest.DEFAULT }

        // The deposit is empty at this point, so the use case signs in anonymously and gets a1
        // from the queued answer.
        val token = useCase.invoke()
        assertEquals("a1" to MemberType.ANONYMOUS_MEMBER, token.accessToken to token.type)
        assertEquals("NL", token.regionCode)
        val request = server.takeRequest()
        assertEquals("/v1/auth/token/anonymous", request.path)
        // The request body is JSON, and its clientId must be the provider's member-nl.
        assertEquals("member-nl", Gson().fromJson(request.body.readUtf8(), Map::class.java)["clientId"])

        // The second call must return the same token from the repository without sending another
        // request.
        assertEquals(token, useCase.invoke())
        assertEquals(1, server.requestCount)
        // The anonymous member token is written to the preferences, so a new deposit starts with it.
        assertEquals("a1", GetCachedTokenUseCase(deposit()).invoke(MemberType.ANONYMOUS_MEMBER)?.accessToken)
    }

    @Test
    fun aNewStartGetsTheLastSavedMemberTokenAndNoneAfterLogout() = runBlocking {
        val deposit = deposit()
        // Both tokens have the same member type, so the second save replaces the first for that
        // type.
        deposit.saveToken(OAuthToken("m1", "r1", MemberType.APP_REGISTERED_MEMBER, "NL", expiresAt = java.time.Instant.now().plusSeconds(3600)))
        deposit.saveToken(OAuthToken("m2", "r2", MemberType.APP_REGISTERED_MEMBER, "NL", expiresAt = null))

        // The second token has no expiry of its own, so none is carried over from the first.
        val restored = GetCachedTokenUseCase(deposit()).invoke(MemberType.APP_REGISTERED_MEMBER)
        assertEquals("m2" to null, restored?.accessToken to restored?.expiresAt)

        // clear on this deposit empties the shared storage, so a fresh deposit finds no registered
        // member token.
        deposit.clear()
        assertEquals(null, GetCachedTokenUseCase(deposit()).invoke(MemberType.APP_REGISTERED_MEMBER))
    }

    @Test
    fun clientOfTheServiceSendsTheSessionToken() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"access_token":"a1","refresh_token":"r1","expires_in":3600}"""))
        // The second answer is an empty JSON object for the GraphQL call that follows the token
        // fetch.
        server.enqueue(MockResponse().setBody("{}"))
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(HybridConverterFactory(Gson(), Json.Default))
            .build().create(TokenApi::class.java)
        val deposit = deposit()
        val repository = TokenRepository(tokenProvider, OAuthLogbook(GlobalScope, app, Gson()), TokenApiClient(api), deposit, Gson())
        // The service gets its own SharedPrefsTokenStorage over the same preferences, while the
        // repository and the invalidation use case share one deposit.
        val service = OAuthService(tokenProvider, SharedPrefsTokenStorage(AppPreferences(app)), repository,
            GetOrRefreshValidMemberTokenUseCase(repository) { DefaultRequest.DEFAULT }, InvalidateAccessTokenUseCase(deposit))
        // The client is given the OAuthService, which is where the token for its calls comes from.
        val client = ClientFactory.createClient(app, "test", cacheDir = null, oAuthService = service, userAgent = null)

        // execute blocks, so it runs on the IO dispatcher; the response is closed at once because
        // only the recorded request is checked.
        withContext(Dispatchers.IO) { client.newCall(Request.Builder().url(server.url("/graphql")).build()).execute().close() }

        // Requests are taken in arrival order: the anonymous token fetch comes first, then the
        // GraphQL call.
        assertEquals("/v1/auth/token/anonymous", server.takeRequest().path)
        // The call carries the session's token from the start, not only after a 401.
        assertEquals("Bearer a1", server.takeRequest().getHeader("Authorization"))
    }
}
