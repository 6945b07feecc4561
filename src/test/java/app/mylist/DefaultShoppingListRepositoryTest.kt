/*
 * Feeds DefaultShoppingListRepository a fake ShoppingListItemsService that returns one fixed
 * summary and records each sorting query and update command. load(null) fetches with no sorting
 * parameters and maps the summary into a MyList. Milk becomes a product line, the apples entry
 * with only a vague term becomes a text line, and the copy of milk without product details yields
 * no line. update then posts the lines and passes the store number as the sorting parameter.
 */
package app.mylist

import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.shoppinglist3.ShoppingListItemsService
import kotlinx.coroutines.runBlocking
import nl.ah.appie.dto.shoppinglist.Item
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.dto.shoppinglist.ProductCard
import nl.ah.appie.dto.shoppinglist.ProductDetails
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary
import nl.ah.appie.dto.shoppinglist.UpdateItem
import nl.ah.appie.dto.shoppinglist.VagueTermDetails
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** The my list's server calls: the fetched items become product and text lines; an update posts the lines and keeps the answer. */
@RunWith(RobolectricTestRunner::class)
class DefaultShoppingListRepositoryTest {
    private val queries = mutableListOf<Pair<String?, String?>>()
    private val posted = mutableListOf<ShoppingListItemsUpdateCommand>()
    /**
     * Milk has id 1, is stricken, has quantity 2 and type code PRD, and its product card has
     * webshop id 12, title Milk and shop type ET.
     */
    private val milk = Item(1L, true, 2, Item.Type.SHOPPABLE, "PRD", 0, sorting = ListItemSorting(0, "Zuivel"),
        productDetails = ProductDetails(1, ProductCard(12L, 5L, "Milk", false, false, emptyList(), true, false, shopType = "ET")))
    /**
     * Apples has no product details, only the vague term appels, which is what makes it a text
     * line.
     */
    private val apples = Item(2L, false, 1, Item.Type.SHOPPABLE, "UNK", 1, sorting = ListItemSorting(1, "Fruit"),
        vagueTermDetails = VagueTermDetails("appels", false))
    /**
     * The third entry is milk with its product details removed; the summary's trailing values 99,
     * "s" and 1234 are checked after the load.
     */
    private val summary = ShoppingListSummary(listOf(milk, apples, milk.copy(productDetails = null)), LocalDateTime.MIN, 99L, "s", 1234)
    private val repository = DefaultShoppingListRepository(object : ShoppingListItemsService {
        override suspend fun fetchItems(orderBy: String?, orderByParam: String?) = summary.also { queries += orderBy to orderByParam }
        override suspend fun updateItems(updateCommand: ShoppingListItemsUpdateCommand, orderBy: String?, orderByParam: String?) =
            summary.also { posted += updateCommand; queries += orderBy to orderByParam }
    })

    @Test
    fun `load maps the items, update posts the lines`() {
        val list: MyList = runBlocking { repository.load(null) }
        assertEquals(listOf<Pair<String?, String?>>(null to null), queries)
        // The summary's values reappear as active sorting "s", store number 1234 and sync time 99.
        assertEquals(listOf("s", 1234, 99L), listOf(list.activeSorting, list.storeNumber, list.syncDateMillis))
        val (product, text) = list.lines
        product as ProductListLine
        // The shop type "ET" from the product card maps to ETOS, and the quantity 2 and stricken
        // flag come from the milk item.
        assertEquals(listOf(12L, Product2.ShopType.ETOS, 2, true, 1), listOf((product.shoppable).webshopId, product.shoppable.shopType,
            product.quantity, product.isStricken, product.missingBonusOffersQuantity))
        assertEquals("appels", ((text as TextListLine).shoppable as ObvaBexModel).obvaBex)
        // There are only two lines because the milk copy without product details produced none.
        assertEquals(2, list.lines.size)

        repository.update(list)
        // The posted milk item carries 0, 2 and true, type code PRD and product id 12, with the
        // product title Milk as its search term and no source id.
        assertEquals(UpdateItem(0, 2, true, "PRD", UpdateItem.Type.SHOPPABLE, productId = 12L, description = product.shoppable.detail,
            searchTerm = "Milk", sourceId = null), posted.single().items.first())
        // The update passes orderBy "store", with the store number 1234 as text.
        assertEquals("store" to "1234", queries.last())
    }
}
