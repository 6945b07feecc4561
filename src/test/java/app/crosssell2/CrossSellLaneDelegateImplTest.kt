/*
 * Builds a real cross-sell lane delegate from the app's dependency graph and checks one add from
 * start to finish, using a fake recommendation repository that records each request. The add names
 * the product whose card opens a two-card row. That add must fetch recommendations once, with
 * exactly the expected params, and the resulting lane must land after that row. It must also empty
 * both last-added id sets. A second add afterwards must send nothing and return the list
 * unchanged.
 */
package app.crosssell2

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.DataLakeModel
import app.checkout7.Product2
import app.crosssell.ClearProductsState
import app.crosssell.GetCrossSellProductsUseCaseImpl
import app.crosssell.LastAddedProductIdListsState
import app.crosssell3.RecommendedFenvoTiaMapper
import app.data.CartRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.list2.InMemoryListHolder
import app.productcard2.ProductCollectionPresenter
import app.recommendations2.DontForgetProductsParams
import app.recommendations2.ProductRecommendationParams
import app.ui.component.StateOwner
import appfeatures.AddToCartThresholdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import listdomain.GetCurrentListUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.model.RecommendedProductList
import productcard.LargeProductCardViewDataMapperParams
import shop.viewdata.CrossSellLaneViewData

/** The cross-sell lane: the add that reaches the threshold fetches it and places it after the added product's row. */
@RunWith(RobolectricTestRunner::class)
class CrossSellLaneDelegateImplTest {

    @Test
    fun theAddReachingTheThresholdInsertsTheLaneAfterItsRow() = runBlocking {
        // Takes the dependency graph from the Robolectric application, so the card mapper and
        // campaign repositories are the app's own.
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
            .largeProductCardViewDataMapper
        // One assignments use case feeds both the threshold provider and the cross-sell use case,
        // so they read the same campaign state.
        val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
        // Records every request the delegate makes, so the test can check both what was asked and
        // that a later add asks nothing.
        val sent = mutableListOf<ProductRecommendationParams>()
        val recommendations = object : CartRepository {
            // Answers with two products, Boter (20) and Kaas (21). The list's parent id is the
            // requested id as text, so a request for 12 yields "12".
            override suspend fun loadSession(params: ProductRecommendationParams) = RecommendedProductList(
                params.webShopId.toString(), listOf(Product2(webshopId = 20L, title = "Boter"), Product2(webshopId = 21L, title = "Kaas")),
                DataLakeModel("xsell", null, "v2"), RecommendedProductList.RecommendationType.CROSS_SELL,
            ).also { sent += params }
            // The other repository calls throw, so the test fails if the delegate reaches for
            // alternatives or the don't-forget list.
            override suspend fun refreshSession(params: ProductRecommendationParams) = error("alternatives")
            override suspend fun submitOrder(params: DontForgetProductsParams) = error("don't forget")
        }
        // Nine ids already counted as added, plus one bonus id. These sets are shared with
        // ClearProductsState, so the test can watch them being emptied.
        val added = (1L..9L).toMutableSet()
        val bonusAdded = mutableSetOf(3L)
        // The presenter is a proxy whose every call returns null, and the state owner is fixed at
        // 2, which matches the two-card rows the assertions below expect.
        val delegate = CrossSellLaneDelegateImpl(
            GetCurrentListUseCase(InMemoryListHolder<OrderList>(null), InMemoryListHolder<MyList>(null)),
            Proxy.newProxyInstance(ProductCollectionPresenter::class.java.classLoader,
                arrayOf(ProductCollectionPresenter::class.java)) { _, _, _ -> null } as ProductCollectionPresenter,
            object : StateOwner { override fun getState() = MutableStateFlow(2) },
            RecommendedFenvoTiaMapper(cards),
            ClearProductsState(added, LastAddedProductIdListsState(listOf(added, bonusAdded)),
                AddToCartThresholdProvider(GetGenericCampaignPropertiesUseCase(assignments))),
            GetCrossSellProductsUseCaseImpl(recommendations, assignments, IsCampaignAssignedUseCase(component.prilaNixRepositoryProvider.get())),
        )
        // Unconfined starts the delegate's launched work at once in the calling thread, up to its
        // first suspension, which keeps the order of effects in the test predictable.
        delegate.bindParams(CoroutineScope(Dispatchers.Unconfined), ViewModelDelegate.DefaultParams())
        // Cards for 12, 10 and 13, in that order. With two per row, 12 and 10 form the first row
        // and 13 starts the next.
        val (milk, bread, eggs) = listOf(12L, 10L, 13L).map { cards.map(LargeProductCardViewDataMapperParams(Product2(webshopId = it, title = "p$it"), "search")) }

        // wi12 names the product just added, milk, which is the card whose row the lane should
        // follow.
        val items = delegate.loadItems(listOf(milk, bread, eggs), "wi12", "search")

        assertEquals(listOf(milk, bread), items.take(2))
        // The lane's cards come from the fake's two products, with ids built as wi plus the web
        // shop id.
        assertEquals(listOf("wi20", "wi21"), (items[2] as CrossSellLaneViewData).products.map { it.originalProduct.id })
        assertSame(eggs, items[3])
        val request = sent.single()
        // Exactly one request was sent, for product 12, and every one of its fields must equal the
        // expected value.
        assertEquals(ProductRecommendationParams(12L, 6, emptyList(), mapOf("X-Variant-Cross-CM" to "6")), request)
        // Reaching the threshold clears both the added set and the bonus set.
        assertTrue(added.isEmpty() && bonusAdded.isEmpty())
        // After the clear, adding bread returns the list unchanged and, as checked next, sends no
        // second request.
        assertEquals(listOf(milk, bread), delegate.loadItems(listOf(milk, bread), "wi10", "search"))
        assertEquals(1, sent.size)
    }
}
