package app.mylist.view

import app.checkout7.Product2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test

/** My list's product lines become a quantity per webshop id; other values on the source flow are skipped. */
class ProductQuantityFlowTest {

    @Test
    fun productLinesGiveQuantityPerWebshopId() = runBlocking {
        val list = MyList().apply {
            setLines(listOf(ProductListLine(Product2(webshopId = 7)).apply { quantity = 2 }, ProductListLine(Product2(webshopId = 9)).apply { quantity = 1 }))
        }

        val quantities = ProductQuantityFlow(MyListFilterFlow(flowOf("not a list", list))).first()

        assertEquals(mapOf(7L to 2, 9L to 1), quantities)
    }
}
