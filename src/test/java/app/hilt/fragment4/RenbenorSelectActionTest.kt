/*
 * Builds a RenbenorViewModel over one in-memory BasketStore that holds two methods, plus a tracker
 * and a navigator that only record what they receive, and then runs RenbenorSelectAction twice.
 * The first run moves from delivery to pickup and the second reselects pickup. All three checkin
 * use cases are built on the same holder, so the active method read after the switch comes from
 * the holder's origin. The tracked and opened lists keep filling across both runs, so the second
 * run's checks count the first run's entries too.
 */
package app.hilt.fragment4

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.basket.BasketStore
import app.delivery.RenbenorMethod
import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import app.navigation6.ScreenDestination
import app.navigation6.ScreenNavigator
import app.order2.DeliveryType
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.SetActiveRenbenorMethodByTypeUseCase
import delivery.analytics.DeliveryMethodSwitchEvent
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.GetOrderModelUseCase
import nl.ah.appie.listlogic.order.OrderList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Picking a fulfilment method in the sheet: a switch is tracked, the holder's method becomes active and its detail opens. */
@RunWith(RobolectricTestRunner::class)
class RenbenorSelectActionTest {
    private val delivery = RenbenorMethod(type = DeliveryType.HomeDelivery, title = "Bezorgen", description = null, nudgedTitle = null, nudgedTooltip = null)
    private val pickup = RenbenorMethod(type = DeliveryType.Pickup, title = "Ophalen", description = null, nudgedTitle = null, nudgedTooltip = null)

    /**
     * origin starts at delivery, which matches the first action's current method. lookup both
     * finds the entry for a type and writes it into origin. For a type not in getEntries, first
     * throws NoSuchElementException.
     */
    private val holder = object : BasketStore {
        override val origin = MutableStateFlow(delivery)
        override fun getEntries() = listOf(delivery, pickup)
        override fun lookup(whichRenbenor: DeliveryType) = getEntries().first { it.type == whichRenbenor }.also { origin.value = it }
        override suspend fun refresh() = Unit
    }
    /**
     * Neither list is reset between the two actions, so their sizes are totals for the whole test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val opened = mutableListOf<DeliveryType>()
    private val viewModel = RenbenorViewModel(
        object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        },
        object : ScreenNavigator {
            override fun navigate(screenDestination: ScreenDestination) = Unit
            override fun openDetail(deliveryType: DeliveryType) { opened += deliveryType }
            override fun goBack() = Unit
        },
        GetAvailableRenbenorMethodsUseCase(holder),
        GetActiveRenbenorMethodUseCase(holder),
        SetActiveRenbenorMethodByTypeUseCase(holder),
        GetOrderModelUseCase(object : ShoppingListHolder<OrderList> {
            override val list: OrderList? get() = null
            override fun setList(list: OrderList?) = Unit
            override fun addListener(listener: ListLoadListener) = Unit
            override fun removeListener(listener: ListLoadListener) = Unit
        }),
    )
    /**
     * Taken from Robolectric's application context and passed as the action's invoke argument.
     */
    private val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources

    @Test
    fun aSwitchIsTrackedAndTheNewMethodOpensWhileReselectingOnlyOpens() {
        // The current method is delivery and the chosen one is pickup, so this is the switch case.
        RenbenorSelectAction(viewModel, delivery, pickup)(resources)

        val event = tracked.single() as DeliveryMethodSwitchEvent
        // The previous method comes first and the new one second, so this switch reads
        // "delivery-pickup".
        assertEquals("delivery-pickup", event.component.additionalInfo)
        assertEquals(pickup, viewModel.getActiveRenbenorMethodUseCase.getActiveRenbenorMethod())
        assertEquals(listOf(DeliveryType.Pickup), opened)

        // The current and chosen methods are both pickup. No new event is tracked, yet the detail
        // still opens, so opened grows to two entries.
        RenbenorSelectAction(viewModel, pickup, pickup)(resources)
        assertEquals(1, tracked.size)
        assertEquals(listOf(DeliveryType.Pickup, DeliveryType.Pickup), opened)
    }
}
