/*
 * Checks that DorviRelRedeemViewModel shows, as its password, the same six-digit value that totp
 * computes from the stored secret at the time the Clock reports. It also checks that moving the
 * Clock one minute on and retrying gives the next step's value. A MockWebServer answers every
 * GraphQL request with a valid secret check, and the member comes from a flow-backed
 * MembershipRepository fake; everything else is taken from the generated component. The view
 * model's work spans the main looper and the server thread, so results are polled with awaitData
 * rather than read once.
 */
package purchase.stamps.redeem

import org.robolectric.RuntimeEnvironment
import app.di2.AppComponent
import app.dorvirel.GetDorviRelSecretUseCase
import app.dorvirel.SecretRepositoryHolder
import app.member.holder.GetMemberUseCase
import app.member.holder.GetSeldeNexNumberUseCase
import app.member.holder.IsMemberActiveUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.result2.Expirable
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.CardTypeModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import network.client.TokenAnsweringDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The redeem code is the RFC 6238 password of the member's stored secret at the server time, and moves on with that time. */
@RunWith(RobolectricTestRunner::class)
class DorviRelRedeemViewModelTest {

    // The secret check the use case makes first: the server still accepts the stored secret.
    private val server = MockWebServer().apply {
        // The inner dispatcher ignores the request and gives every call the same JSON body.
        // start() runs in the initializer, so server.url is usable when the test body begins.
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"purchaseStampCheckSecretState":{"valid":true}}}""")
        })
        start()
    }
    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    /**
     * getExpiry hands back whatever now holds, so the test moves time by assigning now; renew
     * changes nothing.
     */
    private class Clock(var now: LocalDateTime) : Expirable {
        override fun getExpiry() = now
        override fun renew() = Unit
    }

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

    /** RFC 6238 as the purchase stamps use it: HMAC-SHA512 of the 60-second step, dynamic truncation, six digits. */
    private fun totp(base64Secret: String, time: LocalDateTime): Int {
        // Counts whole minutes since the epoch after reading time in the system default zone. For
        // example, 10:00:05 and 10:01:05 on the same day are 60,000 ms apart, so their steps
        // differ by exactly 1.
        val step = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 60_000L
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(Base64.getDecoder().decode(base64Secret), "HmacSHA512")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        // The low four bits of the last byte give an offset from 0 to 15, so the four bytes read
        // (up to index 18) always lie inside the 64-byte HMAC-SHA512 result.
        val offset = hash.last().toInt() and 0xF
        // Masking the top byte with 0x7F clears the sign bit, so binary is never negative and the
        // remainder below is in 0..999999.
        val binary = ((hash[offset].toInt() and 0x7F) shl 24) or ((hash[offset + 1].toInt() and 0xFF) shl 16) or
            ((hash[offset + 2].toInt() and 0xFF) shl 8) or (hash[offset + 3].toInt() and 0xFF)
        return binary % 1_000_000
    }

    private fun awaitData(viewModel: DorviRelRedeemViewModel, accept: (DorviRelRedeemState.Data) -> Boolean): DorviRelRedeemState.Data {
        // Polls for up to ten seconds. Each pass advances the main looper by 20 ms, running what
        // falls due, and returns the first Data state that accept takes. Between passes it sleeps
        // 10 ms so the server thread can answer.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            (viewModel.state.value as? DorviRelRedeemState.Data)?.takeIf(accept)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no code: ${viewModel.state.value}")
    }

    @Test
    fun theCodeIsTheTotpOfTheMembersSecretAtTheServerTimeAndChangesWithIt() {
        // Set before the view model exists, so its GraphQL calls go to the local server.
        component.graphQlServerUrl = server.url("/graphql")
        val secrets = component.totpSecretRepositoryProvider.get()
        val secret = Base64.getEncoder().encodeToString(ByteArray(64) { (it * 7 + 3).toByte() })
        secrets.setTotpSecret(secret)
        val members = Members(MutableStateFlow(Member2().copy(id = 4711, isAnonymous = false,
            cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000047110")))))
        val clock = Clock(LocalDateTime.of(2026, 12, 18, 10, 0, 5))
        val viewModel = DorviRelRedeemViewModel(component.analyticsTrackerProvider.get(), SecretRepositoryHolder(secrets),
            GetDorviRelSecretUseCase(GetMemberUseCase(members), secrets), GetSeldeNexNumberUseCase(members),
            IsMemberActiveUseCase(GetMemberUseCase(members)), secrets.dorviRelAuthenticator, clock, ObserveMemberUseCase(members))

        val first = awaitData(viewModel) { true }
        assertEquals(totp(secret, clock.now), first.passwordData.timeBasedOneTimePassword)
        assertEquals("2620000047110", first.seldeNexNumber)

        // The countdown's end asks for the next code: a minute on, it is the next step's password.
        clock.now = clock.now.plusMinutes(1)
        viewModel.onRetryClicked()
        // Only a state with a new serverTimeMillis is accepted, so the first code, which is still
        // in state right after onRetryClicked, is not mistaken for the next.
        val next = awaitData(viewModel) { it.serverTimeMillis != first.serverTimeMillis }
        assertEquals(totp(secret, clock.now), next.passwordData.timeBasedOneTimePassword)
        assertNotEquals(first.passwordData.timeBasedOneTimePassword, next.passwordData.timeBasedOneTimePassword)
    }
}
