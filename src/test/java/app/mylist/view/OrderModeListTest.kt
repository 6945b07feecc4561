/*
 * A StandInBackend is started once for the class with its base URL set as a system property, and
 * after all tests it is stopped and the property cleared. Each test signs in and reserves a slot
 * through the app component's repositories, using onIo. onIo runs the work on an IO coroutine and
 * pumps the main looper while it waits. The tests then check order mode on a reopened order, the
 * minimum order value, or how often the order list reloads over a fixed wait.
 */
package app.mylist.view

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.list2.ListLoadListener
import app.oauth.token.LoginCredentials
import app.order.SelectedSlot
import app.order2.OrderModel
import app.order.minimum.MinimumOrderValueRepository
import app.tabs.TabViewModel
import backend.StandInBackend
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import reopen.order.CyreTorViewModel

/**
 * My List's order mode over the member's open order (the stand-in's basket with a reserved slot): reopening it while the
 * tab shell listens to order mode, its minimum order value that the price bar reads, and its list's sync.
 */
@RunWith(RobolectricTestRunner::class)
class OrderModeListTest {
    private val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * block runs on Dispatchers.IO while this thread idles the main looper in 50 ms steps, so work
     * that block posts to the main thread can still run. runBlocking only collects the finished
     * result and rethrows any failure of block.
     */
    private fun <T> onIo(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return runBlocking { job.await() }
    }

    /** Signs the member in and reserves tomorrow's midday slot: the member's open order. */
    private fun openOrder(): OrderModel = onIo {
        // standIn!! needs startBackend to have run; the sign-in code comes from the backend
        // itself.
        component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode())
        // The slot date is tomorrow, so it lies ahead of today on whatever day the test runs.
        component.orderRepositoryProvider.get()
            .reserveSlot(SelectedSlot("M1214", LocalDate.now().plusDays(1), "M1214", 88001L), null, null, null, null)
    }

    @Test
    fun aReopenedOrderEntersOrderModeWhileTheTabShellListens() {
        // The tab view model is created before the order is reopened, so it already exists when
        // order mode starts.
        val tabs = component.viewModelFactory().create(TabViewModel::class.java)
        val orderId = openOrder().orderId
        // The view model is taken from the Hilt view model map of a new ViewModelComponent over a
        // fresh SavedStateHandle, so it gets the component's dependencies.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(CyreTorViewModel::class.java).get() as CyreTorViewModel
        viewModel.cyreTor(orderId, addListToOrder = false)
        val end = System.currentTimeMillis() + 10_000
        // This polls for up to 10 s, idling the looper 50 ms at a time, until the state turns into
        // content.
        while (viewModel.uiState.value !is ContentResource && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        assertTrue(viewModel.uiState.value is ContentResource)
        // Reopening sets the order mode helper's order to the one reserved by openOrder.
        assertEquals(orderId, component.orderModeHelperProvider.get().order?.orderNumber)
        assertEquals(true, tabs.isConsentUseCaseEnabled.value)
    }

    @Test
    fun theOpenOrdersMinimumOrderValueIsFetched() {
        val order = openOrder()
        val repository = MinimumOrderValueRepository(component.orderRepositoryProvider.get())
        // The values are compared with BigDecimal equals, which also compares scale, so a result
        // of 5.0 would not equal 5.00.
        assertEquals(BigDecimal("5.00"), onIo { repository.getMinimumOrderValue(order) })
    }

    @Test
    fun theOrdersListIsSyncedForItsChangesOnlyNotFetchedOverAndOver() {
        openOrder()
        // startCheckout gives the order that enterOrderMode takes; !! fails the test if it returns
        // null.
        val order = onIo { component.orderRepositoryProvider.get().startCheckout(null)!! }
        component.orderModeHelperProvider.get().enterOrderMode(order)
        // Setting started directly marks the scheduler as running for this test.
        component.orderListSyncSchedulerProvider.get().started = true
        // Every load, failure and clear of the order list holder counts as one change.
        val changes = AtomicInteger()
        component.orderListHolderProvider.get().addListener(object : ListLoadListener {
            override fun onLoaded() { changes.incrementAndGet() }
            override fun onFailed() { changes.incrementAndGet() }
            override fun onCleared() { changes.incrementAndGet() }
        })
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(ListViewModel::class.java).get() as ListViewModel
        viewModel.buildListItems()
        val end = System.currentTimeMillis() + 3_000
        // The looper gets a fixed 3 s of time with no early exit, so repeated fetches have room to
        // pile up.
        while (System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

        // Fewer than 3 events are allowed: for example 2 passes, while 3 or more fails and reports
        // the count in the message.
        assertTrue("the order list changed ${changes.get()} times", changes.get() < 3)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property picks the data folder when set; otherwise the relative
            // path is made absolute against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // When standIn is null, stop is skipped. Clearing the property stops later classes
            // from reading this backend's URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
