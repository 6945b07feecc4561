package app.fragment.base

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.shoppinglist.model.ShoppingListEntry
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Accepting a received list (its view model made by the view-model component) merges its lines into my list: new lines
 * are added, counts of lines already there add up.
 */
@RunWith(RobolectricTestRunner::class)
class SharedListMergerTest {

    @Test
    fun theSharedLinesAreMergedIntoMyList() {
        val c = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val myLists = c.myListHolderProvider.get()
        val milk = Product2(webshopId = 1L, title = "Milk")
        val myList = MyList().apply {
            setLines(listOf(ProductListLine(milk).apply { quantity = 2; isStricken = true }))
        }
        myLists.setList(myList)
        // The view model as the sheet's fragment gets it: from the view-model component, with the list id argument.
        val viewModel = ViewModelComponent(c, SavedStateHandle(mapOf("arg_shared_list_id" to "abc")))
            .hiltViewModelMap.getValue(ReceiveSharedListViewModel::class.java).get() as ReceiveSharedListViewModel
        viewModel.sharedListItems = listOf(
            ShoppingListEntry.Product(milk, 3, 0, false),
            ShoppingListEntry.Note(null, 1, false, "2 bananen"),
        )

        SharedListMerger(viewModel).invoke()

        val lines = myList.lines
        assertEquals(2, lines.size)
        val milkLine = lines.filterIsInstance<ProductListLine>().single()
        assertEquals(5, milkLine.quantity)
        assertFalse(milkLine.isStricken)
        assertEquals("2 bananen", lines.filterIsInstance<TextListLine>().single().shoppable.obvaBex)
    }
}
