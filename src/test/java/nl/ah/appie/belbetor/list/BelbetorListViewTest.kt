/*
 * Hosts the self-scan Scanned page fragment in a bare activity, feeds the app's basket a trip with
 * two items and checks that the page's RecyclerView adapter lists them in reverse order. The trip
 * repository is marked started before the page exists, the fragment is committed synchronously so
 * its view is ready, and the main looper is advanced in a loop until the adapter fills.
 */
package nl.ah.appie.belbetor.list

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent
import app.di2.BaseApplication
import app.ui.listitems.AdapterDelegateList
import base.ActivityBase
import belbetor.BelbetorPageFragment
import belbetor.BelbetorTab
import com.eldevex.albertheijn.R
import java.time.Duration
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip
import nl.ah.appie.dto.belbetor.TripResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The self-scan screen's Scanned page shows the trip's items as its list, the item scanned last first. */
@RunWith(RobolectricTestRunner::class)
class BelbetorListViewTest {

    /** A screen of the app whose component is the application's, as the self-scan screen's is. */
    class Host : ActivityBase() {
        /**
         * Nothing is injected into the host itself.
         */
        override fun inject() = Unit

        override fun onCreate(savedInstanceState: Bundle?) {
            // An AppCompat theme has to be in place before super.onCreate, or AppCompat views and
            // the page's layout cannot inflate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun theScannedPageListsTheTripsItems() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        // Done first, so the flag already holds when the host and the page are built.
        component.belbetorTripRepositoryProvider.get().belbetorStarted.value = true
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        // The tab is chosen by its position, passed as the fragment's argument.
        val page = BelbetorPageFragment().apply { arguments = bundleOf(BelbetorPageFragment.ARG_TAB to BelbetorTab.Scanned.position) }
        // commitNow adds the page synchronously, so requireView below returns its view.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val cola = Item(barcode = "8710000000001", description = "Cola", price = 100, quantity = 1)
        val chips = Item(barcode = "8710000000002", description = "Chips", price = 150, quantity = 2)

        // The basket lists Cola first; the assertion below expects Chips first.
        component.belbetorBasketProvider.get().applyTrip(Trip(result = TripResult(Basket(items = listOf(cola, chips)))), true)
        val list = page.requireView().requireViewById<RecyclerView>(R.id.belbetor_listview)
        val adapter = list.adapter as AdapterDelegateList
        // Up to 200 rounds of 50 ms virtual main-looper time plus 20 ms real sleep, about 4 s of
        // real time, until the adapter has items.
        for (i in 0 until 200) if (adapter.items.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // Reverse of the basket order: [cola, chips] becomes [chips, cola].
        assertEquals(listOf<Any>(chips, cola), adapter.items)
        // Tears the host down so the page and its observers do not outlive the test.
        controller.pause().stop().destroy()
    }
}
