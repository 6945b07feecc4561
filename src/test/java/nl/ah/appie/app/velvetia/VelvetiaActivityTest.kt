/*
 * Puts a two-line list into the app's list holder, switches on the static trip events the screen
 * listens to, and opens the screen. It then feeds one scanned item through the same trip events
 * and checks the list line and the two tab counts. Because the trip events are static, the test
 * switches them off again at the end.
 */
package nl.ah.appie.app.velvetia

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.checkout7.Product2
import app.di2.AppComponent
import com.eldevex.albertheijn.R
import com.google.android.material.tabs.TabLayout
import dc.VelvetiaActivityInjector
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.velvetia.Item
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The handscanner's main screen opens on a filled shopping list, and a scanned product crosses its line off. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaActivityTest {

    @Test
    fun aScannedProductCrossesItsLineOffTheList() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // Two product lines, Milk and Bread, so the list tab starts with a count of 2.
        val list = MyList().apply {
            setLines(listOf(ProductListLine(Product2(webshopId = 1, title = "Milk")), ProductListLine(Product2(webshopId = 2, title = "Bread"))))
        }
        component.myListHolderProvider.get().setList(list)
        VelvetiaActivityInjector.tripEvents.setActive(true)
        val controller = Robolectric.buildActivity(VelvetiaActivity::class.java).setup()
        val activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Reads the count text from a tab's custom view; a tab without a custom view makes the !!
        // throw.
        fun count(tab: Int) = tabs.getTabAt(tab)!!.customView!!.findViewById<TextView>(R.id.tab_item_count).text.toString()
        // The pager opens on page 1, the list tab, whose count is checked next.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertEquals("2", count(1))

        // The item carries a barcode and a description, while the list products carry a webshopId
        // and a title; the Milk line is the one expected to be crossed off.
        VelvetiaActivityInjector.tripEvents.itemsChanged(listOf(Item(barcode = "8710400000006", description = "Milk")))
        // Runs the work the change left on the main looper before the checks.
        ShadowLooper.idleMainLooper()

        assertTrue(list.lines.single { it.shoppable.title == "Milk" }.isStricken)
        // After the scan the list tab counts 1 open line (Bread), and tab 0 counts the 1 scanned
        // item.
        assertEquals("1", count(1))
        assertEquals("1", count(0))
        controller.pause().stop().destroy()
        VelvetiaActivityInjector.tripEvents.setActive(false)
    }
}
