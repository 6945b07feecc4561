/*
 * Hosts a VelvetiaListView in a minimal BaseActivity and registers a listener for payment
 * availability. It fills the injector's shared basket holder with two items, then checks the
 * RecyclerView's adapter rows, its visibility and the last availability reported. The basket is
 * reset to empty afterwards.
 */
package nl.ah.appie.velvetia.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.eldevex.albertheijn.R
import dc.VelvetiaActivityInjector
import fl0.DelegateAdapter
import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The handscanner's list view shows the trip's basket as its rows and offers payment once it holds items. */
@RunWith(RobolectricTestRunner::class)
class VelvetiaListViewTest {

    /**
     * Sets an AppCompat theme before super.onCreate, since a theme has to be in place before views
     * are created from it.
     */
    class Host : BaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun theListShowsTheBasketsItems() {
        val milk = Item(barcode = "8710400000006", description = "Milk", price = 129)
        val bread = Item(barcode = "8710400000013", description = "Bread", price = 249)
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val activity = controller.get()
        val listView = VelvetiaListView(activity, null)
        val payment = mutableListOf<Boolean>()
        // Registered before the view is attached and the basket changes, so no availability report
        // from either step is missed.
        listView.paymentAvailabilityListener = object : VelvetiaListView.PaymentAvailabilityListener {
            override fun onPaymentAvailableChanged(available: Boolean) {
                payment += available
            }
        }
        activity.setContentView(listView)
        VelvetiaActivityInjector.basketRepository.basketHolder.value = Basket(items = listOf(milk, bread))
        ShadowLooper.idleMainLooper()

        val list = listView.findViewById<RecyclerView>(R.id.velvetia_listview)
        assertEquals(listOf(milk, bread), (list.adapter as DelegateAdapter).items)
        assertEquals(View.VISIBLE, list.visibility)
        // Only the last report is checked, since earlier ones can come before the two items are in
        // the basket.
        assertEquals(true, payment.last())
        controller.pause().stop().destroy()
        VelvetiaActivityInjector.basketRepository.basketHolder.value = Basket()
    }
}
