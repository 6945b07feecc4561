/*
 * Checks the two list transforms for a cross-sell lane against a delegate wired like the app's.
 * Its state owner reports 2, and its repository proxy answers null to every call.
 * InsertCrossSellLane finds the card whose id matches the lane's product id and inserts the lane
 * after that card's row. When no card matches, it hands back the very same list.
 * RemoveCrossSellCard takes the lane out of its place and puts it after the given card.
 */
package app.crosssell2

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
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
import app.ui.component.StateOwner
import appfeatures.AddToCartThresholdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.GetCurrentListUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productcard.LargeProductCardViewDataMapperParams
import shop.viewdata.CrossSellLaneViewData

/** The lane steps: inserted after its product's row at the delegate's column count, and moved after another card. */
@RunWith(RobolectricTestRunner::class)
class InsertCrossSellLaneTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own delegate and mapper built
     * from the application graph.
     */
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
    private val cards = ViewModelComponent(component, SavedStateHandle()).createAdaptiveProductCardViewDataFactory()
        .largeProductCardViewDataMapper
    private val assignments = ObserveAssignmentsUseCase(component.prilaNixRepositoryProvider.get())
    /**
     * bindParams runs here at construction, before either transform is given the delegate.
     */
    private val delegate = CrossSellLaneDelegateImpl(
        GetCurrentListUseCase(InMemoryListHolder<OrderList>(null), InMemoryListHolder<MyList>(null)),
        Proxy.newProxyInstance(ProductCollectionPresenter::class.java.classLoader,
            arrayOf(ProductCollectionPresenter::class.java)) { _, _, _ -> null } as ProductCollectionPresenter,
        object : StateOwner { override fun getState() = MutableStateFlow(2) },
        RecommendedFenvoTiaMapper(cards),
        ClearProductsState(mutableSetOf(), LastAddedProductIdListsState(listOf()),
            AddToCartThresholdProvider(GetGenericCampaignPropertiesUseCase(assignments))),
        GetCrossSellProductsUseCaseImpl(Proxy.newProxyInstance(CartRepository::class.java.classLoader,
            arrayOf(CartRepository::class.java)) { _, _, _ -> null } as CartRepository, assignments,
            IsCampaignAssignedUseCase(component.prilaNixRepositoryProvider.get())),
    ).apply { bindParams(CoroutineScope(Dispatchers.Unconfined), ViewModelDelegate.DefaultParams()) }
    /**
     * Cards for 12, 10 and 13. With two per row, 12 and 10 share the first row.
     */
    private val products = listOf(12L, 10L, 13L).map { cards.map(LargeProductCardViewDataMapperParams(Product2(webshopId = it, title = "p$it"), "search")) }
    /**
     * An empty lane tied to product 12, the first card.
     */
    private val lane = CrossSellLaneViewData("wi12", listOf())

    @Test
    fun theLaneGoesAfterTheRowOfItsProductOrNowhere() {
        val (milk, bread, eggs) = products

        // The lane follows bread, the end of milk's row. A non-card item such as the footer string
        // keeps its place after eggs.
        assertEquals(listOf(milk, bread, lane, eggs, "footer"), InsertCrossSellLane(lane, delegate)(products + "footer"))
        val others = listOf(bread, eggs)
        // With milk absent no card matches wi12, and the input instance itself comes back, not a
        // copy.
        assertSame(others, InsertCrossSellLane(lane, delegate)(others))
    }

    @Test
    fun aMovedLaneLeavesItsPlaceAndFollowsTheOtherCard() {
        val (milk, bread, eggs) = products

        // The lane sits at index 2 of the input. It is removed there and reinserted directly after
        // eggs, which here is the end of the list.
        assertEquals(listOf(milk, bread, eggs, lane), RemoveCrossSellCard(lane, eggs, 2, delegate)(listOf(milk, bread, lane, eggs)))
    }
}
