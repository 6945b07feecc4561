/*
 * Tests ProductQuantityFlow against real list use cases over reflective list holders: a shopping
 * list with product 7 at quantity 3 and no order list. The first value of the flow pairs the
 * product's count on that list with whether it can be ordered. A product that is not on the list
 * and not in the assortment gives 0 and false.
 */
package app.product.details3

import app.checkout7.Product2
import app.fir.model.ProductQuantity
import app.list2.ShoppingListHolder
import app.shoppinglist.ShoppingListSummary2
import delivery.timeslot.TimeSlotSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import listdomain.CanProductBeOrderedUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.ListHolderUseCase
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each list change gives the product's count on the active list and whether it can be ordered (in the assortment). */
class ProductQuantityFlowTest {

    /**
     * Builds an implementation of interface T whose getList returns the lambda's value; any other
     * method fails with "not called". reified is needed to get T's class for the proxy.
     */
    private inline fun <reified T> proxy(crossinline list: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getList") list() else error("not called")
        } as T

    @Test
    fun countOnTheActiveListAndOrderability() = runBlocking {
        val pears = Product2(webshopId = 7, assortmentStatus = Product2.AssortmentStatus.IN_ASSORTMENT)
        // Three of product 7 on the shopping list, added at position 0.
        val myList = MyList().apply { addLine(ProductListLine(pears).apply { quantity = 3 }, 0) }
        val myStore = proxy<ShoppingListHolder<MyList>> { myList }
        // The order holder's getList returns null, so there is no order list.
        val orderStore = proxy<ShoppingListHolder<OrderList>> { null }
        val dependencies = ProductOrderingDependencies(
            CanProductBeOrderedUseCase(IsLastReservedProductUseCase(orderStore)),
            ShoppingListSummary2(myStore, orderStore),
            ListHolderUseCase(proxy<TimeSlotSource> { null }),
        )

        // flowOf(null) emits once, and first() takes the quantity built from it: 3 on the list,
        // orderable since the product is IN_ASSORTMENT.
        assertEquals(ProductQuantity(3, true), ProductQuantityFlow(flowOf(null), dependencies, pears).first())
        val gone = Product2(webshopId = 8, assortmentStatus = Product2.AssortmentStatus.OUT_OF_STOCK)
        // Product 8 is not on the list, so its count is 0, and OUT_OF_STOCK makes it not
        // orderable.
        assertEquals(ProductQuantity(0, false), ProductQuantityFlow(flowOf(null), dependencies, gone).first())
    }
}
