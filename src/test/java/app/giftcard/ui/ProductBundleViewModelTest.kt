/*
 * Builds ProductBundleViewModel by hand with bundle ids 7 and 3 in its SavedStateHandle. A fake
 * ProductRepository records each request, and in-memory list holders stand in for the order and
 * the shopping list. The test waits through loaded for a Success state, then checks the order the
 * products were asked for. It then presses plus on one product, adds the bundle, and reads the
 * resulting quantities from myList.
 */
package app.giftcard.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ListImpressionGrouper
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.list2.InMemoryListHolder
import app.products.GetProductsByIdUseCase
import app.products.domain.ProductRepository
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.shop.model.ProductsState
import app.shoppinglist.ShoppingListSummary2
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader

/** The product bundle sheet: its products load by id in the given order, plus and add put the chosen amounts on the list. */
@RunWith(RobolectricTestRunner::class)
class ProductBundleViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val tracker = object : EventTracker {
        // Events are discarded, since only the effects on the list are checked.
        override fun track(event: AnalyticsEvent) = Unit
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * Starts with no order. myList is the same list that GetCurrentListUseCase and
     * ShoppingListSummary2 read, so the quantities added show up there.
     */
    private val orders = InMemoryListHolder<OrderList>(null)
    private val myList = MyList()
    /**
     * One entry per getProductsById call, holding the ids and the sort value passed.
     */
    private val asked = mutableListOf<Pair<List<Long>, String?>>()
    private val repository = object : ProductRepository {
        override suspend fun getProductsById(ids: List<Long>, sortOn: String?): List<Product2> {
            asked += ids to sortOn
            // Returns the products in the order of the ids given, so the order of the Success list
            // follows the order the view model asked for.
            return ids.map { Product2(webshopId = it, title = "p$it") }
        }
        // The other queries fail if called.
        override suspend fun getProductByBarCode(barcode: String) = error("not used")
        override suspend fun searchProducts(query: String?, filterOptions: String?, sortOn: String?, size: Int?, page: Int?,
            taxonomyId: Long?, adType: String?, resultCount: Int?, headerMap: Map<String, String>) = error("not used")
        override suspend fun getSuggestions(query: String, amount: Int, headerMap: Map<String, String>) = error("not used")
        override suspend fun searchProductsWithFilters(query: String, facets: Map<String, List<String>>?, sortType: String?,
            size: Int?, page: Int?, intent: String?, orderId: Int?, searchHeaders: Map<String, String>) = error("not used")
    }

    private fun viewModel(): ProductBundleViewModel {
        val handle = SavedStateHandle(mapOf("PRODUCT_BUNDLE_IDS" to longArrayOf(7L, 3L)))
        // The BrameFen tracker is wired over the same orders and myList holders, with region
        // checks over the app context.
        val brameFen = BrameFenTracker(tracker, BrameFenEventParamsFactory(
            GetCurrentListUseCase(orders, InMemoryListHolder(myList)), GetOrderModelUseCase(orders),
            ProductAvailabilityMessages(GetLastReservedAmountUseCase(orders), GarleTroReader(component.garleTroStateHolderProvider.get()),
                IsDutchRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))))),
            ListImpressionGrouper(AnalyticsChangeTracker(), tracker))
        // The card mapper comes from a ViewModelComponent made with the same handle.
        return ProductBundleViewModel(GetProductsByIdUseCase(repository), ShoppingListSummary2(InMemoryListHolder(myList), orders),
            tracker, brameFen, ViewModelComponent(component, handle).createResponsiveProductCardViewDataMapper(), handle)
    }

    /**
     * Idles the main looper up to 500 times, 10 ms apart, and returns the first Success. If none
     * arrives, it fails with the last state seen.
     */
    private fun ProductBundleViewModel.loaded(): ProductsState.Success {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            (productState.value as? ProductsState.Success)?.let { return it }
            Thread.sleep(10)
        }
        error("products did not load: ${productState.value}")
    }

    @Test
    fun theBundlesProductsLoadInTheirOrderAndPlusAndAddPutTheAmountsOnTheList() {
        val viewModel = viewModel()

        assertEquals(listOf(7L, 3L), viewModel.loaded().products.map { it.originalProduct.webshopId })
        // Exactly one request, with both ids in bundle order and sort value INPUT_PRODUCT_IDS.
        assertEquals(listOf(listOf(7L, 3L) to "INPUT_PRODUCT_IDS"), asked)

        viewModel.onPlusClicked(3L)
        // One of each product plus one more of product 3 gives 1 + 2 = 3.
        assertEquals(3, viewModel.loaded().totalProductCount)

        viewModel.onAddProductsClicked()
        // Lets the add finish on the main looper before myList is read.
        ShadowLooper.idleMainLooper()
        assertEquals(1, myList.getLine(7L)?.quantity)
        assertEquals(2, myList.getLine(3L)?.quantity)
    }
}
