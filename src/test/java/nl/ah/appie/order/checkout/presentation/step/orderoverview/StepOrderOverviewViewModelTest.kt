/*
 * Runs the order overview view model on the app's dependency graph and a local backend kept for
 * the whole class, and checks the loaded content for a signed-in member's home-delivery order.
 * startBackend publishes the backend's base URL as a system property before the application is
 * built, and stopBackend stops the backend and clears the property. The test puts an order in the
 * shared order list holder and builds the view model mostly from lambdas with fixed answers. It
 * then waits for loaded content, asserts on it and clears the holder again.
 */
package nl.ah.appie.order.checkout.presentation.step.orderoverview

import ab0.OrderOverviewContent
import ab0.ProductsSection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.document.remote.DocumentApi
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import cms.CmsDataSource
import cms.CmsRepository
import com.eldevex.albertheijn.R
import dc.CheckoutSession
import ga0.ConfirmedOrderEvent
import ga0.OrderTracker
import ga0.OrderTrackingEvent
import gw.DeliveryOption
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import ka0.OrderSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import la0.BackgroundRunner
import la0.LineMapper
import la0.OrderLinesMapper
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import p4.Session
import ri0.ListenerHandle
import s1.EntitlementSet
import va0.OrderItemMapper
import xk0.ResourceText

/**
 * The tree's order overview view model on the open order of order mode and the app's CMS repository (the stand-in has
 * no disclaimer document, so the terms fall back to the app's texts).
 */
@RunWith(RobolectricTestRunner::class)
class StepOrderOverviewViewModelTest {

    /**
     * A getter, so each access reads the graph of the application Robolectric built for the
     * current test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    /**
     * The asserted delivery moment is derived from this order's time slot: its day as one
     * capitalised string, and its start and end times as separate arguments.
     */
    private fun order() = OrderList(
        deliveryMetaData = DeliveryMetadata(
            TimeSlotSummary(
                deliveryDate = LocalDate.of(2026, 12, 21),
                startTime = LocalDateTime.of(2026, 12, 21, 18, 0), endTime = LocalDateTime.of(2026, 12, 21, 20, 0),
            ),
            AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
        ),
        orderLastChangeTimeMillis = 0,
        receiptMetaData = OrderReceiptDataType(emptyList()),
        orderNumber = 4711,
        isReopened = false,
        checkoutStatus = "READY-FOR-CHECKOUT",
        type = OrderType.HOME_DELIVERY,
        closingDateTime = LocalDateTime.of(2026, 12, 20, 22, 0),
        minimumOrderAmount = null,
    )

    @Test
    fun aSignedInMembersOrderShowsItsDeliveryTermsAndConfirm() {
        // This holder is shared application state. It is set before the view model is built and
        // reset to null as the test's last step, so later tests do not see this order.
        component.orderListHolderProvider.get().setList(order())
        // The listener handle below is tied to this owner's lifecycle, which is put in STARTED
        // before the view model exists.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.STARTED
        val tracked = mutableListOf<OrderTrackingEvent>()
        // The repository uses the app's own Retrofit, GraphQL and Gson instances, so its requests
        // go to the backend started in startBackend.
        val documents = CmsRepository(
            CmsDataSource(
                component.retrofitProvider.get().create(DocumentApi::class.java),
                component.graphQLClientProvider.get(),
                component.gsonProvider.get(),
            )
        )
        // The order service answers one line, Halfvolle melk, 2 at 2.38, with total 2.38. The
        // confirmed-order event asserted last carries that total and that name, and the tracker's
        // first lambda collects it into tracked.
        val viewModel = OrderOverviewViewModel(
            cmsRepository = documents,
            orderModeHelper = component.orderModeHelperProvider.get(),
            lineMapper = object : LineMapper {},
            prilaNixRepository = {},
            listenerHandle = ListenerHandle(ListenerHandle.Host(ListenerHandle.Registry(), owner.lifecycle), CoroutineScope(Dispatchers.Main)),
            checkoutSteps = { 3 },
            savedStateHandle = SavedStateHandle(mapOf("ARG_CONTENT_FOR_COMPLETE_ORDER" to true)),
            session = object : Session { override val isGuest = false },
            orderTracker = OrderTracker({ tracked += it }, { 4711L }),
            orderItemMapper = OrderItemMapper(),
            orderService = { _, _, _ ->
                Result.success(OrderSummary(listOf(OrderSummary.Line("Halfvolle melk", 2, BigDecimal("2.38"))), BigDecimal("2.38"), BigDecimal.ZERO))
            },
            orderLinesMapper = object : OrderLinesMapper {},
            customerState = { null },
            backgroundRunner = BackgroundRunner(),
            deliveryRepository = { listOf(DeliveryOption("slot-1", "maandag 18:00 - 20:00")) },
            checkoutSession = object : CheckoutSession { override val isOrderMode = true },
            entitlements = { EntitlementSet(emptySet()) },
            featureFlags = { false },
        )
        // Content arrives asynchronously, so the loop idles the main looper 50 ms at a time for at
        // most 20 seconds. If the content never loads, the cast below throws instead of the test
        // hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.getStateData().value?.content !is OrderOverviewContent.Loaded && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }

        val loaded = viewModel.getStateData().value?.content as OrderOverviewContent.Loaded
        assertEquals(ResourceText(R.string.order_delivery_moment, arrayListOf("Maandag 21 december", "18:00", "20:00")), loaded.deliveryMoment)
        assertEquals(ResourceText(R.string.order_overview_terms_fallback_title), loaded.terms?.title)
        assertEquals(ResourceText(R.string.payment_disclaimer_hd), loaded.terms?.disclaimer)
        assertTrue(loaded.orderItems is ProductsSection.Simple)
        assertTrue(loaded.confirmOrder.enabled)
        assertTrue(ConfirmedOrderEvent(BigDecimal("2.38"), "Halfvolle melk") in tracked)
        component.orderListHolderProvider.get().setList(null)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Clearing the property keeps a later class from pointing its clients at a stopped
            // server.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
