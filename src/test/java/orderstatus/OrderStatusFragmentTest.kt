package orderstatus

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import nl.ah.appie.app.AppieApplication
import orderdetail.OrderDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The order status route (tabs.FragmentFactory.orderStatus) shows the order detail screen of its order. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusFragmentTest {

    @Test
    fun hostsTheOrderDetailOfItsOrder() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().orderStatus(42L)
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "orderStatus").commitNow()
        ShadowLooper.idleMainLooper()

        val detail = fragment.childFragmentManager.fragments.single() as OrderDetailFragment
        assertEquals(42L, detail.viewModel.orderId)
        assertNotNull(detail.binding.orderDetailsRecycler.adapter)
        controller.pause().stop().destroy()
    }
}
