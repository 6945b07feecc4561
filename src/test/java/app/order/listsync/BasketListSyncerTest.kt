/*
 * Fills the my list holder with three priced lines. It builds a `BasketListSyncer` whose shopping
 * list service records every update command, and whose order API raises an error on any call. It
 * then syncs a deep link basket of two products. Quantities are added to what the list holds and
 * capped per line. Product 12 goes from 3 to 3+4=7. Product 13 would reach 50+60=110 and is capped
 * at 99. Product 14 is not in the deep link and is absent from the posted items.
 */
package app.order.listsync

import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.mylist.DefaultShoppingListRepository
import app.order.OrderApiClient
import app.order.OrderApi
import app.shoppinglist3.ShoppingListItemsService
import com.google.gson.Gson
import delivery.timeslot.OrderTimeSlotProvider
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import listdomain.IsOrderModeUseCase
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Products from a deep link go onto the my list outside order mode: added to what the list holds, at most 99 a line. */
@RunWith(RobolectricTestRunner::class)
class BasketListSyncerTest {

    @Test
    fun deepLinkProductsAreAddedToTheMyListCappedAt99() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        fun line(id: Long, quantity: Int) = ProductListLine(Product2(webshopId = id, isPriced = true, shopType = Product2.ShopType.AH))
            .apply { this.quantity = quantity }
        component.myListHolderProvider.get().setList(MyList().apply { setLines(listOf(line(12, 3), line(13, 50), line(14, 1))) })
        // The same summary answers both fetch and update.
        val answer = ShoppingListSummary(emptyList(), LocalDateTime.MIN, 99L, "s", 1234)
        val posted = mutableListOf<ShoppingListItemsUpdateCommand>()
        val service = object : ShoppingListItemsService {
            override suspend fun fetchItems(orderBy: String?, orderByParam: String?) = answer
            override suspend fun updateItems(updateCommand: ShoppingListItemsUpdateCommand, orderBy: String?, orderByParam: String?) =
                answer.also { posted += updateCommand }
        }
        // A dynamic proxy whose handler raises an error for every `OrderApi` method.
        val orderApi = Proxy.newProxyInstance(OrderApi::class.java.classLoader, arrayOf(OrderApi::class.java)) { _, _, _ -> error("no order") } as OrderApi
        val syncer = BasketListSyncer(OrderApiClient(Gson(), orderApi), component.orderModeHelperProvider.get(),
            IsOrderModeUseCase(OrderTimeSlotProvider(component.orderListHolderProvider.get())), DefaultShoppingListRepository(service))

        // The map goes from product id to the quantity the deep link adds.
        runBlocking { syncer.syncBasket(hashMapOf(12L to 4, 13L to 60)) }

        // `single()` also fails if the syncer posted more than one update command.
        assertEquals(mapOf(12L to 7, 13L to 99), posted.single().items.associate { it.productId to it.quantity })
    }
}
