/*
 * Checks how a received grocery list becomes the app's shared list: the list id is carried over,
 * and items are ordered by their sorting value, highest first. An item with a product card becomes
 * a product entry even if it also has a description, one with only a description becomes a note,
 * and one with neither is left out. The single test builds the list in memory and calls
 * toSharedList with no other setup.
 */
package sharedlist

import app.checkout7.Product2
import app.shoppinglist.model.ShoppingListEntry
import nl.ah.appie.dto.favorites.GroceryItem
import nl.ah.appie.dto.favorites.GroceryItemSorting
import nl.ah.appie.dto.favorites.GroceryList
import nl.ah.appie.dto.favorites.ProductCard
import org.junit.Assert.assertEquals
import org.junit.Test

/** A received list is read highest position first; a product wins over a description, an item with neither is dropped. */
class SharedListMapperTest {

    @Test
    fun itemsAreSortedByPositionAndMappedToProductsAndNotes() {
        // The card's shop type and availability arrive as strings, and the assertions below expect
        // Product2 enum values of the same names.
        val card = ProductCard(7, 8, "Pears", false, false, emptyList(), true, false,
            shopType = "ETOS", orderAvailabilityStatus = "OUT_OF_STOCK", isBonus = true)
        val list = GroceryList("l1", "Shared", GroceryList.Type.SHARED, listOf(
            GroceryItem(2, false, GroceryItemSorting(1), description = "ignored", product = card),
            GroceryItem(1, true, GroceryItemSorting(3), description = "bread"),
            GroceryItem(5, false, GroceryItemSorting(2)),
        ))

        val shared = list.toSharedList()

        assertEquals("l1", shared.id)
        // Position comes from the sorting value, not the item id. The bread note has id 1 and
        // sorting 3, the card item has sorting 1, and the empty item with sorting 2 is dropped.
        // That leaves two entries, ordered 3 then 1.
        assertEquals(listOf(3, 1), shared.items.map { (it as? ShoppingListEntry.Note)?.position ?: (it as ShoppingListEntry.Product).position })
        assertEquals(ShoppingListEntry.Note(1, 3, true, "bread"), shared.items[0])
        val product = (shared.items[1] as ShoppingListEntry.Product).productModel
        assertEquals(7L, product.webshopId)
        assertEquals(Product2.ShopType.ETOS, product.shopType)
        assertEquals(Product2.AssortmentStatus.OUT_OF_STOCK, product.assortmentStatus)
        assertEquals(true, product.isBonus)
        assertEquals(true, product.availableOnline)
    }
}
