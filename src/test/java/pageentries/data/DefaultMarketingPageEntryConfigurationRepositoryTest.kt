/*
 * Checks that DefaultMarketingPageEntryConfigurationRepository makes one GraphQL call for the
 * themes and answers the next request without the network. The mock server has exactly one queued
 * response, so a second request would find none, and callCount confirms a single call. The cache
 * is built on a fixed clock, so no time passes between the two reads.
 */
package pageentries.data

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.callCount
import app.di2.AppComponent
import cache.TimedCache
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The page entry themes are fetched through the themes query and then served from the cache for an hour. */
@RunWith(RobolectricTestRunner::class)
class DefaultMarketingPageEntryConfigurationRepositoryTest {

    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * Taken from the running application, so the repository uses the GraphQL client that this
     * component provides.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @After
    fun stop() = server.shutdown()

    @Test
    fun theThemesAreFetchedOnceAndThenServedFromTheCache() = runBlocking {
        // Must come before graphQLClientProvider.get() below, so the client talks to the mock
        // server.
        component.graphQlServerUrl = server.url("/graphql")
        // A single theme entry whose secondaryColor and backgroundImage are null, to check that
        // null fields survive the mapping.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"contentThemesConfiguration":
            {"themesConfiguration":[{"__typename":"ContentThemeConfiguration","theme":"christmas","primaryColor":"#c00000",
            "secondaryColor":null,"textColor":"#ffffff","backgroundImage":null}]}}}"""))
        val clock = Clock.fixed(Instant.parse("2026-12-15T12:00:00Z"), ZoneOffset.UTC)
        val repository = DefaultMarketingPageEntryConfigurationRepository(component.graphQLClientProvider.get(), TimedCache(clock))

        val first = repository.getMarketingZalbeBexConfiguration().single()
        val second = repository.getMarketingZalbeBexConfiguration()

        // The four mapped fields are compared as one list, so a single assertion reports any
        // mismatch among them.
        assertEquals(listOf("christmas", "#c00000", null, "#ffffff"), listOf(first.theme, first.primaryColor, first.secondaryColor, first.textColor))
        assertEquals(listOf(first), second)
        assertEquals(1, server.callCount)
    }
}
