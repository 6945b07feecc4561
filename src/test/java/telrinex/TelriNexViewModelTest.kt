/*
 * Loads a three-line list into the app's list holder with department sorting, then builds
 * TelriNexViewModel from the view-model component with a scan delegate that does nothing. It idles
 * the main looper until the view model's lines are filled. The expected result interleaves a
 * section header before each category's lines, and the zero-quantity line is absent.
 */
package telrinex

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.listing.ListItem
import app.ui.listitems.LegacySectionHeader
import app.zalvolor.ScanDelegate
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The self-scan shopping list (its view model made by the view-model component) shows my list sorted by department:
 * each category under its header, in category order; a line without a quantity is left out.
 */
@RunWith(RobolectricTestRunner::class)
class TelriNexViewModelTest {

    @Test
    fun myListIsGroupedByDepartment() {
        val c = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // The webshop id is the position plus one, so each line's product is distinct.
        fun line(title: String, position: Int, category: String, amount: Int) =
            ProductListLine(Product2(webshopId = position + 1L, title = title)).apply {
                quantity = amount
                sorting = ListItemSorting(position, category)
            }
        val milk = line("Milk", 2, "Dairy", 1)
        val bread = line("Bread", 1, "Bakery", 2)
        // The list is set on the application's holder before the view model is created, so the
        // first load reads it. "D" is the active sorting.
        c.myListHolderProvider.get().setList(MyList(activeSorting = "D").apply {
            // Butter shares Dairy with Milk but has quantity 0, so it must not appear.
            setLines(listOf(milk, line("Butter", 3, "Dairy", 0), bread))
        })
        val noScans = object : ScanDelegate {
            override fun setShoppable(shoppable: ListItem) = Unit
            override fun clearShoppable() = Unit
            override fun close() = Unit
        }

        val viewModel = ViewModelComponent(c, SavedStateHandle()).createTelriNexViewModel(noScans)
        // Up to 100 rounds, sleeping 50 ms only while lines is still null. It keeps idling after a
        // value arrives, so later updates also land before the assertion.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.lines.value == null) Thread.sleep(50)
        }

        // Worked result: Bread (position 1, Bakery) comes under the Bakery header and Milk
        // (position 2, Dairy) under Dairy. Butter is dropped for its zero quantity.
        assertEquals(listOf(LegacySectionHeader("Bakery"), bread, LegacySectionHeader("Dairy"), milk), viewModel.lines.value)
    }
}
