/*
 * Runs the member repository from the app's generated component under Robolectric, against a
 * MockWebServer. The component is pointed at the server's /graphql url before the repository is
 * taken from it, so the sync request goes to the local server. The test queues one member
 * response, syncs, and then reads both the repository's state flow and the cached_member.json
 * file. The file is read through the test's own CachedMemberDataSource. Logging out must clear
 * both the held member and the cache.
 */
package app.member.data

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.member.cache.CachedMemberDataSource
import app.oauth.token.LogoutReason
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The member repository that AppComponent provides, against a local GraphQL server. */
@RunWith(RobolectricTestRunner::class)
class DefaultMemberRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * graphQlServerUrl is set at construction, before memberRepositoryProvider.get() is called in
     * the test.
     */
    private val component = (app.generatedComponent() as AppComponent).apply { graphQlServerUrl = server.url("/graphql") }
    /**
     * Reads the file in filesDir that the repository is expected to write, so the cache can be
     * checked on its own.
     */
    private val cache = CachedMemberDataSource(File(app.filesDir, "cached_member.json"), Json)

    /**
     * Shuts the server down after each test.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun aSyncedMemberIsHeldAndCachedUntilTheLogOut() = runBlocking {
        // The single queued response is a full member with id 7 and a bonus card, with every
        // optional field null.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"member":{"__typename":"Member","id":7,"isB2B":false,
                "cards":{"bonus":"2620000000001","fendatia":null,"gall":null},
                "address":null,"dateOfBirth":null,"emailAddress":"a@b.nl","gender":null,
                "name":{"first":"Ann","last":"Jansen"},"phoneNumber":null,
                "analytics":{"idmon":null,"firebase":null,"batch":null,"prilanix":null},
                "company":null,"contactSubscriptions":null,"memberships":[],"customerProfileAudiences":[]}}}""",
            ),
        )
        val repository = component.memberRepositoryProvider.get()

        repository.syncMember()

        assertEquals(7, repository.dataSource.value.id)
        assertTrue(repository.dataSource.value.loggedIn)
        // After the sync, the cache holds exactly one card, the bonus card, and the null cards are
        // not stored.
        assertEquals("2620000000001", cache.read()!!.cards.single().number)

        repository.logout(LogoutReason.LogOutOnThisDevice)

        // Logging out makes the held member anonymous and removes the cached member, so read
        // returns null.
        assertTrue(repository.dataSource.value.isAnonymous)
        assertNull(cache.read())
    }
}
