package cms

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.document.remote.DocumentApi
import com.google.gson.Gson
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.cms.data.documenttypes.document.SimpleCmsDocument
import nl.ah.appie.framework.network.error.RequestException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** A CMS document is fetched by its name and read as title and body; a body that is not the document fails as a request error. */
@RunWith(RobolectricTestRunner::class)
class GetSimpleCmsDocumentUseCaseTest {

    @Test
    fun theDocumentIsFetchedByNameAndAnUnreadableOneFails() = runBlocking {
        val server = MockWebServer().answeringTokens()
        // Port 0 lets the system pick a free port; binding to the loopback address keeps the
        // server local.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            server.enqueue(MockResponse().setBody("""{"title":"Nog niet beschikbaar","body":"Binnenkort"}"""))
            // Queued second, so only the second call of the use case receives this non-document
            // body.
            server.enqueue(MockResponse().setBody("\"geen document\""))
            // The base URL is the server root, so the API's own relative path shows unchanged in
            // the recorded request.
            val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(DocumentApi::class.java)
            val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
            val useCase = GetSimpleCmsDocumentUseCase(CmsDataSource(api, component.graphQLClientProvider.get(), Gson()))

            assertEquals(SimpleCmsDocument("Nog niet beschikbaar", "Binnenkort"), useCase("dct-not-yet-available").getOrThrow())
            // The document name travels as the documentName query parameter of /cms/v3/document.
            assertEquals("/cms/v3/document?documentName=dct-not-yet-available", server.takeCall().path)
            // Same name again, but the server now returns the bare string, which cannot be read as
            // title and body.
            assertTrue(useCase("dct-not-yet-available").exceptionOrNull() is RequestException)
        } finally {
            // The server is shut down even when an assertion fails.
            server.shutdown()
        }
    }
}
