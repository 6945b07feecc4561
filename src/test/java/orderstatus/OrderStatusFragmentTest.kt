package orderstatus

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import nl.ah.appie.app.AppieApplication
import orderdetail.OrderDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The order status route (tabs.FragmentFactory.orderStatus) carries its order to the order detail screen it hosts:
 * the detail's view model, made as the component makes it from those arguments, is that order's. (The screen itself is
 * not shown here: its loading state animates without end under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusFragmentTest {

    @Test
    fun theRouteCarriesItsOrderToTheDetailViewModel() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val fragment = component.createFragmentNavigator().orderStatus(42L)

        val arguments = requireNotNull(fragment.arguments)
        val handle = SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) })
        val viewModel = ViewModelComponent(component, handle).hiltViewModelMap.getValue(OrderDetailViewModel::class.java).get()

        assertEquals(OrderStatusFragment::class.java, fragment.javaClass)
        assertEquals(42L, (viewModel as OrderDetailViewModel).orderId)
    }
}
