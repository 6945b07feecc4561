/*
 * Builds the legacy redeem-code view model from the component's TOTP secret repository and its
 * authenticator, a fake membership repository holding a signed-in member, and a fixed server
 * clock, then waits for its Ready state. The scripted server answers every request as valid, so
 * the stored secret stays in use. The expected password comes from the same authenticator, secret
 * and time, so the test checks what the view model feeds in, not the password algorithm.
 */
package app.dorvirel.redeem

import app.di2.AppComponent
import app.dorvirel.GetDorviRelSecretUseCase
import app.dorvirel.SecretRepositoryHolder
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.result2.Expirable
import java.time.LocalDateTime
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import network.client.TokenAnsweringDispatcher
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

/** The redeem code sheet's code is the password of the member's stored secret at the server time, valid until its step ends. */
@RunWith(RobolectricTestRunner::class)
class LegacyDorviRelRedeemCodeViewModelTest {

    /**
     * Every request gets the same answer, so any secret-state check accepts the stored secret.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"purchaseStampCheckSecretState":{"valid":true}}}""")
        })
        start()
    }
    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    private class Members(val state: MutableStateFlow<Member2>) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: nl.ah.appie.member.domain.model.MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = state.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun theCodeIsTheStoredSecretsPasswordAtTheServerTime() {
        component.graphQlServerUrl = server.url("/graphql")
        val secrets = component.totpSecretRepositoryProvider.get()
        // 64 bytes where byte i is 5*i+1 cut to a byte, so index 26 gives 131, stored as -125.
        // Base64 then turns the bytes into the text secret.
        val secret = Base64.getEncoder().encodeToString(ByteArray(64) { (it * 5 + 1).toByte() })
        secrets.setTotpSecret(secret)
        val members = Members(MutableStateFlow(Member2().copy(id = 4711, isAnonymous = false)))
        val serverTime = LocalDateTime.of(2026, 12, 18, 10, 0, 5)
        // Serves as the server clock: getExpiry always returns the fixed time, and renew does
        // nothing.
        val clock = object : Expirable {
            override fun getExpiry() = serverTime
            override fun renew() = Unit
        }
        val viewModel = LegacyDorviRelRedeemCodeViewModel(SecretRepositoryHolder(secrets), secrets.dorviRelAuthenticator,
            GetDorviRelSecretUseCase(GetMemberUseCase(members), secrets), clock, ObserveMemberUseCase(members))

        // Polls for up to 10 seconds of wall time. Each turn runs main-looper tasks due within 20
        // ms and sleeps 10 ms, so coroutines on other threads can finish.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is LegacyDorviRelRedeemCodeViewModel.RedeemCodeState.Ready && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // If Ready was never reached, this cast throws ClassCastException and fails the test.
        val ready = viewModel.uiState.value as LegacyDorviRelRedeemCodeViewModel.RedeemCodeState.Ready
        val expected = secrets.dorviRelAuthenticator.generatePassword(secret, serverTime)
        assertEquals(expected.paddedCode, ready.passwordData.password())
        // The step holding 10:00:05 is expected to end at the next whole minute, 10:01:00.
        assertEquals(LocalDateTime.of(2026, 12, 18, 10, 1, 0), ready.passwordData.expiry)
    }
}
