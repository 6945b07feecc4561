/*
 * Builds the loader chain EnrollNotAvailableCopyLoader, GetSimpleCmsDocumentUseCase and
 * CmsDataSource on a Retrofit DocumentApi pointed at a local MockWebServer, with the GraphQL
 * client taken from the app component. The server answers two loads in turn, first with a document
 * and then with a 500. One loader is thereby seen both succeeding and failing.
 */
package app.debitcard.tokenization

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import network.client.takeCall
import app.di2.AppComponent
import app.document.remote.DocumentApi
import cms.CmsDataSource
import cms.GetSimpleCmsDocumentUseCase
import com.google.gson.Gson
import enroll.EnrollNotAvailableModel
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The copy shown when card enrollment is not yet available comes from a CMS document; a failed fetch gives no copy. */
@RunWith(RobolectricTestRunner::class)
class EnrollNotAvailableCopyLoaderTest {

    @Test
    fun theCopyIsReadFromTheCmsDocumentAndAFailedFetchGivesNone() = runBlocking {
        val server = MockWebServer().answeringTokens()
        // Port 0 lets the system pick any free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        try {
            // The server hands responses out in enqueue order: the first load gets this JSON
            // document, the second load the error below.
            server.enqueue(MockResponse().setBody("""{"title":"Nog niet beschikbaar","body":"Binnenkort"}"""))
            server.enqueue(MockResponse().setResponseCode(500))
            val api = Retrofit.Builder().baseUrl(server.url("/")).build().create(DocumentApi::class.java)
            val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
            val loader = EnrollNotAvailableCopyLoader(GetSimpleCmsDocumentUseCase(CmsDataSource(api, component.graphQLClientProvider.get(), Gson())))

            assertEquals(EnrollNotAvailableModel("Nog niet beschikbaar", "Binnenkort"), loader.loadEnrollNotAvailableModel())
            // The first request must have asked for the dct-not-yet-available document on the v3
            // CMS path.
            assertEquals("/cms/v3/document?documentName=dct-not-yet-available", server.takeCall().path)
            // The 500 makes the second load return null rather than throw.
            assertNull(loader.loadEnrollNotAvailableModel())
        } finally {
            // Runs even when an assertion fails, so the server's port and thread are released.
            server.shutdown()
        }
    }
}
