/*
 * Builds DefaultDorvaRexRepository over the app's Retrofit instance, re-based onto a
 * MockWebServer, plus a region repository over the test application. The tests count the server's
 * calls to show that a good list is fetched once and then cached, and that a server error returns
 * Failure and caches nothing. Each test enqueues exactly the responses it expects to consume.
 */
package taxonomy.data

import network.client.answeringTokens
import network.client.takeCall
import network.client.callCount
import androidx.test.core.app.ApplicationProvider
import app.categories.CategoryApi
import app.di2.AppComponent
import app.image.ImageModel
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.DorvaRexModel
import result.Result2

/**
 * The products tab's taxonomy through the app's Retrofit against a local server: the categories are
 * mapped (no null text, images without a size dropped) and cached; a failed fetch is an error that
 * caches nothing, so the next call fetches again.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultDorvaRexRepositoryTest {

    /**
     * The category has no name field, and its second image has no width or height.
     */
    private val categories = """[{"id":7,"images":[{"url":"a.png","width":10,"height":20},{"url":"b.png"}],"nix18":true,"slugifiedName":"fruit"}]"""

    private fun repository(server: MockWebServer): DorvaRexRepository {
        val application = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = application.generatedComponent() as AppComponent
        // graphQlServerUrl is set before retrofitProvider.get(), following the component's setup
        // order. The retrofit is then rebuilt with the server's root as base URL so CategoryApi
        // requests reach the mock.
        val api = component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().newBuilder().baseUrl(server.url("/")).build().create(CategoryApi::class.java)
        return DefaultDorvaRexRepository(api, RegionRepository(DeviceRegionSelector(application), RegionPreferences(application)))
    }

    @Test
    fun theListIsFetchedOnceThenServedFromTheCache() = runBlocking {
        // Only one response is enqueued, so serving the second call from the server is not
        // possible.
        val server = MockWebServer().answeringTokens().apply { enqueue(MockResponse().setBody(categories)); start() }
        val repository = repository(server)
        // Mapping example: the missing name becomes "", "a.png" keeps 10×20, and "b.png", lacking
        // a size, is dropped.
        val expected = Result2.Success(listOf(DorvaRexModel(7, "", listOf(ImageModel("a.png", 10, 20)), true, "fruit")))
        assertEquals(expected, repository.getTaxonomyList(false))
        assertEquals(expected, repository.getTaxonomyList(false))
        // Two calls, one request: the second result came from the cache.
        assertEquals(1, server.callCount)
        // The single recorded request went to the categories endpoint.
        assertEquals("/v1/product-shelves/categories", server.takeCall().path)
        server.shutdown()
    }

    @Test
    fun aFailedFetchIsAnErrorAndTheNextCallFetchesAgain() = runBlocking {
        val server = MockWebServer().answeringTokens().apply {
            // The 500 is consumed by the first call and the category body by the second, in
            // enqueue order.
            enqueue(MockResponse().setResponseCode(500))
            enqueue(MockResponse().setBody(categories))
            start()
        }
        val repository = repository(server)
        assertTrue(repository.getTaxonomyList(false) is Result2.Failure)
        // This call reaches the server again and reads the second response, showing the failed
        // fetch left nothing cached.
        assertEquals(1, (repository.getTaxonomyList(false) as Result2.Success).value.size)
        server.shutdown()
    }
}
