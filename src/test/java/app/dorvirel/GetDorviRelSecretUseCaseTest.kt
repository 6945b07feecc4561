/*
 * Tests GetDorviRelSecretUseCase for a signed-in member against a scripted GraphQL server. The
 * member comes from a cached file loaded through the member repository, and the secret comes from
 * the TOTP secret repository. The use case asks the server whether the stored secret is still
 * valid. When the answer is no, it returns the created secret and stores it.
 */
package app.dorvirel

import androidx.test.core.app.ApplicationProvider
import network.client.TokenAnsweringDispatcher
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import arrow.core.Either
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase-stamp secret of a signed-in member: kept while the server accepts it, else fetched anew. */
@RunWith(RobolectricTestRunner::class)
class GetDorviRelSecretUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val asked = mutableListOf<String>()
    private var valid = true
    /**
     * The inner dispatcher records each body it sees. It answers a state check with the current
     * valid flag and any other query with a created secret.
     */
    private val server = MockWebServer().apply {
        dispatcher = TokenAnsweringDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                asked += body
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    if ("PurchaseStampSecretState" in body) """{"data":{"purchaseStampCheckSecretState":{"valid":$valid}}}"""
                    else """{"data":{"purchaseStampCreateSecret":{"secret":{"secret":"bmV3c2VjcmV0bmV3c2VjcmV0"}}}}""",
                )
            }
        })
        start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun keepsAnAcceptedSecretAndReplacesARejectedOne() {
        // The file holds a version line followed by member JSON for non-anonymous member 7. It is
        // written before loadMembershipState runs, so the member repository can start from it.
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[],"subscriptionDisplayNames":[],"cards":[],"firstName":"Ann","customerType":"B2C","externalIds":[],"audiences":[]}""")
        val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
        val members = component.memberRepositoryProvider.get()
        runBlocking { members.loadMembershipState() }
        val secrets = component.totpSecretRepositoryProvider.get()
        secrets.setTotpSecret("b2rbo7KwzvG2k8rwv0WcmuM4")
        val useCase = GetDorviRelSecretUseCase(GetMemberUseCase(members), secrets)

        assertEquals(Either.Right("b2rbo7KwzvG2k8rwv0WcmuM4"), runBlocking { useCase() })
        // An accepted secret costs one request, the state check, and that request carries the
        // client id.
        assertEquals(1, asked.size)
        assertTrue(secrets.getOrCreateClientId() in asked[0])

        // valid is read at each dispatch, so the next check is rejected and the use case fetches a
        // new secret and stores it.
        valid = false
        assertEquals(Either.Right("bmM0n3OwjsC9juD7r0PpfzM7"), runBlocking { useCase() })
        assertEquals("bmM0n3OwjsC9juD7r0PpfzM7", secrets.secret)
    }
}
