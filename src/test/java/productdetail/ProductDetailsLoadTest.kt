/*
 * Checks that DefaultProductDetailRepository.loadProductDetails joins a REST details answer with a
 * GraphQL query answered by a MockWebServer. The GraphQL client comes from the app component once
 * its graphQlServerUrl points at the server's /graphql path. ProductDetailApi and ProductSearchApi
 * are java.lang.reflect proxies, so the test fixes the REST answer and records its arguments. Each
 * test enqueues exactly one GraphQL response before loading. The search proxy throws on any call,
 * so a passing load shows that search is never used.
 */
package productdetail

import androidx.test.core.app.ApplicationProvider
import network.client.answeringTokens
import app.di2.AppComponent
import app.list2.InMemoryListHolder
import app.products.data2.ProductSearchApi
import app.shoppinglist.ShoppingListSummary2
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.productdetail.BundleItemApi
import nl.ah.appie.dto.productdetail.ProductCard
import nl.ah.appie.dto.productdetail.ProductCardBffApi
import nl.ah.appie.dto.productdetail.ProductDetailsBffApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetails.ProductDetailApi

/** The product page's load: the REST details and the GraphQL images and bundles of one product, joined. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsLoadTest {

    /**
     * Started at construction, so the server has a URL before the component is configured below.
     */
    private val server = MockWebServer().answeringTokens().apply { start() }
    /**
     * graphQlServerUrl must be set before graphQLClientProvider.get(), or the client would be
     * built against another server.
     */
    private val graphQLClient = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent)
        .apply { graphQlServerUrl = server.url("/graphql") }
        .graphQLClientProvider.get()

    /**
     * Shuts the server down after each test so the next one starts its own.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun restProductAndGraphQLImagesAndBundlesMakeOneModel() = runBlocking {
        // The GraphQL answer for product 7: one HERO image with only a medium rendition, and one
        // virtual bundle with id 9.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"product":{"id":7,
            "imagePack":[{"angle":"HERO","large":null,"medium":{"__typename":"ProductImageRendition","height":400,"url":"m.png","width":400},"small":null}],
            "virtualBundles":[{"__typename":"Product","id":9,"title":"Bundel","imagePack":[]}]}}}"""))
        // Records the first two arguments of each REST call.
        val calls = mutableListOf<List<Any?>>()
        // Used as both bundle items, which is why both fenvoLor entries later carry hqId 80.
        val bundled = ProductCard(webshopId = 8, hqId = 80, title = "Brood", isSample = false, isInfiniteBonus = false,
            discountLabels = emptyList(), isOrderable = true, isFenvoLor = false)
        // Answers every method with the same details: product 7, hqId 4711, isFenvoLor true,
        // minBestBeforeDays 5, labelType NEW, and bundle items of 2 and 3 of the bundled card.
        val details = Proxy.newProxyInstance(ProductDetailApi::class.java.classLoader, arrayOf(ProductDetailApi::class.java)) { _, _, args ->
            calls += args.take(2)
            ProductDetailsBffApi(7, ProductCardBffApi(webshopId = 7, hqId = 4711, title = "Kaas", isOrderable = true, isInfiniteBonus = false,
                isSample = false, isFenvoLor = true, minBestBeforeDays = 5, labelType = "NEW",
                bundleItems = listOf(BundleItemApi(2, bundled), BundleItemApi(3, bundled))), "Prijzen onder voorbehoud")
        } as ProductDetailApi
        val search = Proxy.newProxyInstance(ProductSearchApi::class.java.classLoader, arrayOf(ProductSearchApi::class.java)) { _, _, _ -> error("search") } as ProductSearchApi
        val repository = DefaultProductDetailRepository(ShoppingListSummary2(InMemoryListHolder(null), InMemoryListHolder(null)),
            details, search, graphQLClient)

        val model = repository.loadProductDetails(webShopId = 7, fromRecentlyViewedDestination = true)

        // Exactly one REST call was made, receiving webShopId 7 as a Long and
        // fromRecentlyViewedDestination true as passed.
        assertEquals(listOf<Any?>(7L, true), calls.single())
        assertEquals(listOf(4711L, 5, "NEW", 5), model.product.run { listOf(hqId, minBestBeforeDays, labelType, fenvoLorQuantity) })
        // One fenvoLor item per bundle item, in their order.
        assertEquals(listOf(80L, 80L), model.fenvoLorProductList!!.fenvoLorItems.map { it.hqId })
        assertEquals("m.png", model.productDetailsImages.multipleImages.single().medium.url)
        assertEquals(listOf(9L), model.relatedVirtualBundles!!.map { it.webshopId })
    }

    @Test
    fun aFailedGraphQLRequestLeavesTheRestProductWithoutExtraImagesAndBundles() = runBlocking {
        // A GraphQL failure: data is null and errors holds one entry.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":null,"errors":[{"message":"down"}]}"""))
        val details = Proxy.newProxyInstance(ProductDetailApi::class.java.classLoader, arrayOf(ProductDetailApi::class.java)) { _, _, _ ->
            ProductDetailsBffApi(7, ProductCardBffApi(webshopId = 7, hqId = 4711, title = "Kaas", isOrderable = true, isInfiniteBonus = false,
                isSample = false, isFenvoLor = false), "Prijzen onder voorbehoud")
        } as ProductDetailApi
        val search = Proxy.newProxyInstance(ProductSearchApi::class.java.classLoader, arrayOf(ProductSearchApi::class.java)) { _, _, _ -> error("search") } as ProductSearchApi
        val repository = DefaultProductDetailRepository(ShoppingListSummary2(InMemoryListHolder(null), InMemoryListHolder(null)),
            details, search, graphQLClient)

        // The load still returns a model. The REST fields survive, the image list is empty and the
        // virtual bundles are null rather than empty.
        val model = repository.loadProductDetails(webShopId = 7, fromRecentlyViewedDestination = false)

        assertEquals(4711L, model.product.hqId)
        assertEquals(emptyList<Any>(), model.productDetailsImages.multipleImages)
        assertNull(model.relatedVirtualBundles)
    }
}
